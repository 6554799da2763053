/*
 * Stand-in for the WindMill mediation SDK's WMCustomSplashAdapter: base of custom splash
 * adapters; its call* events become WMSplashAd's listener calls.
 */
package com.velrilio.sdk.custom;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.velrilio.sdk.base.WMAdapterError;

import java.util.Map;

public abstract class WMCustomSplashAdapter extends WMAdBaseAdapter {

    public abstract void loadAd(Context context, ViewGroup container, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract void showAd(Activity activity, ViewGroup container, Map<String, Object> localExtra);

    @Override
    void load(Context context, ViewGroup container, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        loadAd(context, container, localExtra, serverExtra);
    }

    public void callSplashAdShow() {
        callShow();
    }

    public void callSplashAdShowError(WMAdapterError error) {
        callShowError(error);
    }

    public void callSplashAdClick() {
        callClick();
    }

    public void callSplashAdClosed() {
        callClose();
    }
}
