/*
 * Stand-in for the Mercury ad SDK's MercuryPrivacyController: the app's privacy answers, each
 * defaulting to allowed / not given. The stand-in reads no device data.
 */
package com.mercury.sdk.core.config;

public class MercuryPrivacyController {

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public String getDevImei() {
        return null;
    }

    public String getDevGaid() {
        return null;
    }

    public String getDevAndroidID() {
        return null;
    }

    public String getDevMac() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }
}
