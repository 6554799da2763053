/*
 * Stand-in for the WindMill mediation SDK's entry point WindMillAd: holds the app id, the config
 * and the switches the app sets, logging each switch. Ads load through the custom adapters that
 * custom.WMCustomAdapterSetting names (there is no mediation server here).
 */
package com.velrilio.sdk;

import android.content.Context;

import com.velrilio.sdk.base.WMLogUtil;

public class WindMillAd {
    private static final WindMillAd INSTANCE = new WindMillAd();

    private String appId;
    private WMAdConfig adConfig;
    private boolean adult;
    private boolean personalizedAdvertisingOn = true;

    public static WindMillAd sharedAds() {
        return INSTANCE;
    }

    public static String getVersion() {
        return "stand-in";
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        this.personalizedAdvertisingOn = on;
        WMLogUtil.i("personalized=" + on);
    }

    public void setDebugEnable(boolean enable) {
        WMLogUtil.isEnableLog = enable;
    }

    public void startWithAppId(Context context, String appId, WMAdConfig adConfig) {
        this.appId = appId;
        this.adConfig = adConfig;
        WMLogUtil.i("startWithAppId " + appId + " adult=" + adult + " personalized=" + personalizedAdvertisingOn);
    }

    /**
     * Null until startWithAppId.
     */
    public WMAdConfig getAdConfig() {
        return adConfig;
    }
}
