/*
 * Stand-in for the UBiX ad SDK's reward video (see UBiXAd for how the stand-in serves ads): shown
 * over the activity, the "video" plays for SHOW_MILLIS, then it rewards and closes.
 */
package com.evvolin.ssp.open.video;

import android.app.Activity;
import android.content.Context;

import com.evvolin.ssp.open.AdError;
import com.evvolin.ssp.open.UBiXAd;

public class UBiXRewardVideoManager extends UBiXAd {
    private UBiXRewardVideoAdListener listener;

    public void loadRewardVideoAd(Context context, String placementId, UBiXRewardVideoAdListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        post(new Runnable() {
            @Override
            public void run() {
                AdError error = loadError();
                if (error != null) {
                    listener.onError(error);
                    return;
                }
                valid = true;
                listener.onAdLoadSucceed();
                listener.onVideoCached();
            }
        });
    }

    public void showRewardVideo(Activity activity) {
        if (!valid) {
            listener.onError(new AdError(AdError.NOT_LOADED, "no ad loaded"));
            return;
        }
        valid = false;
        adView = makeAdView(activity, new Runnable() {
            @Override
            public void run() {
                listener.onVideoClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdExposed();
                listener.onVideoPlayStarted();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoPlayCompleted();
                        listener.onVideoRewarded();
                        listener.onVideoRewardVerify(true, new UBiXRewardInfo());
                        removeAdView();
                        listener.onAdClosed();
                    }
                }, SHOW_MILLIS);
            }
        });
        showFullScreen(activity, adView);
    }
}
