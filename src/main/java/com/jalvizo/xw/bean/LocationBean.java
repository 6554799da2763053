package com.jalvizo.xw.bean;

/**
 * The user's location as Dart sends it (sendLocationInfo). UserData keeps it as JSON under
 * "locationInfo"; keys other than cityId and cityName are not kept.
 */
public class LocationBean {

    private int cityId;//城市编码，0 未定位
    private String cityName;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
