/*
 * Stand-in for the Mercury ad SDK's RewardVideoAD (see core.PlaceholderAd for how the stand-in
 * serves ads): shown over the activity, the "video" plays for SHOW_MILLIS, then it rewards and
 * closes.
 */
package com.mercury.sdk.core.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mercury.sdk.core.PlaceholderAd;
import com.mercury.sdk.util.ADError;

/**
 * Unlike the real SDK, nothing is fetched or played: PlaceholderAd decides each load, the context,
 * orientation and reward options given are stored or passed in but never read, and getEcpm gives
 * the fixed PlaceholderAd.ECPM.
 */
public class RewardVideoAD {
    private final String placementId;
    private final RewardVideoADListener listener;
    private int orientation;
    private MercuryRewardOptions rewardOptions;
    private boolean loaded;

    public RewardVideoAD(Context context, String placementId, RewardVideoADListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public String getSDKInfo() {
        return PlaceholderAd.SDK_INFO;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setRewardOptions(MercuryRewardOptions rewardOptions) {
        this.rewardOptions = rewardOptions;
    }

    public int getEcpm() {
        return PlaceholderAd.ECPM;
    }

    public void loadAD() {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                ADError error = PlaceholderAd.loadError(placementId);
                if (error != null) {
                    listener.onNoAD(error);
                    return;
                }
                loaded = true;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    /**
     * Loads the ad that a server bid won; without a bid response there is none.
     */
    public void loadBiddingAd(String bidResponse) {
        if (TextUtils.isEmpty(bidResponse)) {
            PlaceholderAd.post(new Runnable() {
                @Override
                public void run() {
                    listener.onNoAD(new ADError(ADError.NOT_LOADED, "no bid response"));
                }
            });
        } else {
            loadAD();
        }
    }

    public void showAD(Activity activity) {
        if (!loaded) {
            listener.onNoAD(new ADError(ADError.NOT_LOADED, "no ad loaded"));
            return;
        }
        loaded = false;
        final View[] adView = new View[1];
        adView[0] = PlaceholderAd.makeAdView(activity, new Runnable() {
            @Override
            public void run() {
                listener.onADClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExposure();
                PlaceholderAd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoComplete();
                        listener.onReward();
                        PlaceholderAd.remove(adView[0]);
                        listener.onADClose();
                    }
                }, PlaceholderAd.SHOW_MILLIS);
            }
        });
        PlaceholderAd.showFullScreen(activity, adView[0]);
    }
}
