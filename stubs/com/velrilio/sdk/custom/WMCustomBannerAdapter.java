/*
 * Stand-in for the WindMill mediation SDK's WMCustomBannerAdapter: base of custom banner
 * adapters; its call* events become WMBannerView's listener calls, and getBannerView is what the
 * banner view shows.
 */
package com.velrilio.sdk.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velrilio.sdk.base.WMAdapterError;

import java.util.Map;

public abstract class WMCustomBannerAdapter extends WMAdBaseAdapter {

    public abstract void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract View getBannerView();

    @Override
    void load(Context context, ViewGroup container, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        loadAd(context, localExtra, serverExtra);
    }

    public void callBannerAdShow() {
        callShow();
    }

    public void callBannerAdShowError(WMAdapterError error) {
        callShowError(error);
    }

    public void callBannerAdClick() {
        callClick();
    }

    public void callBannerAdClosed() {
        callClose();
    }
}
