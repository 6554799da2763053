/*
 * Stand-in for the BeiZi ad SDK's RewardedVideoAd (see PlaceholderAd for how the stand-in serves
 * ads): shown over the activity, the "video" plays for PLAY_MILLIS, then it rewards and closes.
 */
package com.beizi.fusion;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class RewardedVideoAd {
    public static final long PLAY_MILLIS = 5000;

    private final String adUnitId;
    private final RewardedVideoAdListener listener;
    private boolean loaded;
    private View adView;

    /**
     * timeout: how long a load may take; orientation: 1 portrait, 2 landscape.
     */
    public RewardedVideoAd(Context context, String adUnitId, RewardedVideoAdListener listener, long timeout, int orientation) {
        // context, timeout and orientation are dropped in this stub, so a load never times out and
        // the ad view ignores orientation, unlike the real SDK, which uses the timeout and
        // orientation the parameter note describes.
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void loadAd() {
        PlaceholderAd.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    listener.onRewardedVideoAdFailedToLoad(PlaceholderAd.PLACEMENT_ID_EMPTY);
                    return;
                }
                loaded = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void showAd(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        adView = PlaceholderAd.makeAdView(activity, new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdShown();
                PlaceholderAd.MAIN.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRewardedVideoComplete();
                        listener.onRewarded();
                        PlaceholderAd.remove(adView);
                        listener.onRewardedVideoAdClosed();
                    }
                }, PLAY_MILLIS);
            }
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void destroy() {
        loaded = false;
        PlaceholderAd.remove(adView);
    }
}
