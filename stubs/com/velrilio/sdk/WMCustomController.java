/*
 * Stand-in for the WindMill mediation SDK's WMCustomController: the app's privacy answers, which
 * the adapters copy into their networks' privacy settings. Each answer defaults to allowed / not
 * given; the app overrides the ones it decides.
 */
package com.velrilio.sdk;

public abstract class WMCustomController {

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean isCanUseAppList() {
        return true;
    }

    public boolean isCanUseOaid() {
        return true;
    }

    public String getDevOaid() {
        return null;
    }

    public String getDevImei() {
        return null;
    }

    public String getAndroidId() {
        return null;
    }

    public String getMacAddress() {
        return null;
    }
}
