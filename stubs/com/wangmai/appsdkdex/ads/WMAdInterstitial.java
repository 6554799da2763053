/*
 * Stand-in for the Wangmai ad SDK's interstitial ad (see WMAdBase for how the stand-in serves
 * ads): shown over the activity, it closes itself after SHOW_MILLIS.
 */
package com.wangmai.appsdkdex.ads;

import android.app.Activity;

import com.wangmai.common.Ilistener.XAdInterstitialListener;
import com.wangmai.common.bean.WMAdSlot;

public class WMAdInterstitial extends WMAdBase {
    private final XAdInterstitialListener listener;

    public WMAdInterstitial(WMAdSlot slot, XAdInterstitialListener listener) {
        this.slot = slot;
        this.listener = listener;
    }

    public void load() {
        post(new Runnable() {
            @Override
            public void run() {
                String error = loadError();
                if (error != null) {
                    listener.onNoAd(error);
                    return;
                }
                ready = true;
                listener.onAdRequest();
            }
        });
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        adView = makeAdView(activity, new Runnable() {
            @Override
            public void run() {
                listener.onClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onExposure();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeAdView();
                        listener.onAdClose();
                    }
                }, SHOW_MILLIS);
            }
        });
        showFullScreen(activity);
    }
}
