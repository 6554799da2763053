/*
 * Stand-in for the WindMill mediation SDK's WMCustomInterstitialAdapter: base of custom
 * interstitial adapters; its call* events become WMInterstitialAd's listener calls.
 */
package com.velrilio.sdk.custom;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.velrilio.sdk.base.WMAdapterError;

import java.util.HashMap;
import java.util.Map;

public abstract class WMCustomInterstitialAdapter extends WMAdBaseAdapter {

    public abstract void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract void showAd(Activity activity, HashMap<String, String> localExtra, Map<String, Object> serverExtra);

    @Override
    void load(Context context, ViewGroup container, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        loadAd(context, localExtra, serverExtra);
    }

    /**
     * Whether the ad source serves a native ad to be rendered as this interstitial: it names a
     * native template ("nativeTemplateId" in the server extra).
     */
    public boolean isNativeRender(Map<String, Object> serverExtra) {
        return serverExtra != null && !TextUtils.isEmpty((CharSequence) serverExtra.get("nativeTemplateId"));
    }

    public void callVideoAdShow() {
        callShow();
    }

    public void callVideoAdPlayError(WMAdapterError error) {
        callShowError(error);
    }

    public void callVideoAdClick() {
        callClick();
    }

    public void callVideoAdClosed() {
        callClose();
    }
}
