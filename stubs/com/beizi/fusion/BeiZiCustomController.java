/*
 * Stand-in for the BeiZi ad SDK's BeiZiCustomController: the app's privacy answers, each
 * defaulting to allowed. The stand-in reads no device data.
 */
package com.beizi.fusion;

public abstract class BeiZiCustomController {

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseOaid() {
        return true;
    }

    public boolean isCanUseGaid() {
        return true;
    }
}
