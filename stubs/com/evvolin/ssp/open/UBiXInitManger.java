/*
 * Stand-in for the UBiX ad SDK's UBiXInitManger: launches the SDK with the app id (kept; no
 * service is reached).
 */
package com.evvolin.ssp.open;

import android.content.Context;

public class UBiXInitManger {
    private static UBiXInitManger instance;

    private String appId;
    private UBiXAdSetting setting;

    public static synchronized UBiXInitManger getInstance(Context context) {
        if (instance == null) {
            instance = new UBiXInitManger();
        }
        return instance;
    }

    public void launchSDK(String appId, UBiXAdSetting setting) {
        this.appId = appId;
        this.setting = setting;
    }

    public String getSdkVersion() {
        return "stand-in";
    }
}
