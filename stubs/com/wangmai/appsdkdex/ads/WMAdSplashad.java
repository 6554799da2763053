/*
 * Stand-in for the Wangmai ad SDK's splash ad (see WMAdBase for how the stand-in serves ads):
 * shown into the app's container, it closes itself after SHOW_MILLIS.
 */
package com.wangmai.appsdkdex.ads;

import android.view.ViewGroup;

import com.wangmai.common.Ilistener.XAdSplashListener;
import com.wangmai.common.bean.WMAdSlot;

public class WMAdSplashad extends WMAdBase {
    private XAdSplashListener listener;

    public void load(WMAdSlot slot, final XAdSplashListener listener) {
        this.slot = slot;
        this.listener = listener;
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

    public void show(ViewGroup container) {
        if (!ready) {
            return;
        }
        ready = false;
        adView = makeAdView(container.getContext(), new Runnable() {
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
                        listener.onAdDismissed();
                    }
                }, SHOW_MILLIS);
            }
        });
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
