/*
 * Stand-in for the Wangmai ad SDK's reward video (see WMAdBase for how the stand-in serves ads):
 * shown over the activity, the "video" plays for SHOW_MILLIS, then it rewards and closes.
 */
package com.wangmai.appsdkdex.ads;

import android.app.Activity;
import android.os.Bundle;

import com.wangmai.common.Ilistener.XAdRewardVideoListener;
import com.wangmai.common.bean.WMAdSlot;

public class WMAdRewardVideo extends WMAdBase {
    private final XAdRewardVideoListener listener;

    public WMAdRewardVideo(WMAdSlot slot, XAdRewardVideoListener listener) {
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
                listener.onAdLoad();
            }
        });
    }

    public void show(Activity activity) {
        if (!ready) {
            listener.onVideoError("no ad loaded");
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
                        listener.onVideoComplete();
                        listener.onRewarded(true, new Bundle());
                        removeAdView();
                        listener.onAdClose();
                    }
                }, SHOW_MILLIS);
            }
        });
        showFullScreen(activity);
    }
}
