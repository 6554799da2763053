/*
 * Stand-in for the WindMill mediation SDK's WMCustomAdapterProxy: a network's init adapter.
 * WMAdLoader makes one per network and calls initializeADN once, before the network's first
 * load; the result is only logged, as the format adapters deal with a network that is not ready.
 */
package com.velrilio.sdk.custom;

import android.content.Context;

import com.velrilio.sdk.base.WMLogUtil;

import java.util.Map;

public abstract class WMCustomAdapterProxy {

    public abstract void initializeADN(Context context, Map<String, Object> serverExtra);

    public abstract String getNetworkSdkVersion();

    public abstract int baseOnToBidCustomAdapterVersion();

    public abstract void notifyPrivacyStatusChange();

    public int getAdapterSdkVersion() {
        return 0;
    }

    public Map<String, String> getBiddingToken(Context context, Map<String, Object> requestInfo, Map<String, Object> adInfo) {
        return null;
    }

    public void callInitBefore(Map<String, Object> info) {
        WMLogUtil.d(getClass().getSimpleName() + " init starts");
    }

    public void callInitSuccess() {
        WMLogUtil.i(getClass().getSimpleName() + " init success");
    }

    public void callInitFail(int code, String message) {
        WMLogUtil.i(getClass().getSimpleName() + " init fail " + code + " " + message);
    }
}
