package com.jalvizo.xw.bean;

/**
 * The user's location as Dart sends it (sendLocationInfo). UserData keeps it as JSON under
 * "locationInfo"; keys other than cityId are not kept.
 */
public class LocationBean {

    private int cityId;//城市编码，0 未定位

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
