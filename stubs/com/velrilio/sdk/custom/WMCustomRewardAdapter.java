/*
 * Stand-in for the WindMill mediation SDK's WMCustomRewardAdapter: base of custom reward video
 * adapters; its call* events become WMRewardAd's listener calls.
 */
package com.velrilio.sdk.custom;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMLogUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class WMCustomRewardAdapter extends WMAdBaseAdapter {

    public abstract void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract void showAd(Activity activity, HashMap<String, String> localExtra, Map<String, Object> serverExtra);

    @Override
    void load(Context context, ViewGroup container, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        loadAd(context, localExtra, serverExtra);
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

    public void callVideoAdPlayComplete() {
        post(new Runnable() {
            @Override
            public void run() {
                if (loader != null) {
                    loader.onPlayComplete();
                }
            }
        });
    }

    public void callVideoAdReward(final boolean isReward) {
        post(new Runnable() {
            @Override
            public void run() {
                if (loader != null) {
                    loader.onReward(isReward);
                }
            }
        });
    }

    /**
     * A skip has no listener call of its own in WMRewardAdListener; it is only logged.
     */
    public void callVideoAdSkipped() {
        WMLogUtil.i(getClass().getSimpleName() + " video skipped");
    }

    public void callVideoAdClosed() {
        callClose();
    }
}
