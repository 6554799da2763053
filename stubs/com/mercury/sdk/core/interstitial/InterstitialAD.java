/*
 * Stand-in for the Mercury ad SDK's InterstitialAD (see core.PlaceholderAd for how the stand-in
 * serves ads): shown over the activity, it closes itself after SHOW_MILLIS.
 */
package com.mercury.sdk.core.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mercury.sdk.core.PlaceholderAd;
import com.mercury.sdk.util.ADError;

/**
 * Unlike the real SDK, which requests ads over the network, each load here is decided by
 * PlaceholderAd alone, getEcpm gives the fixed PlaceholderAd.ECPM, and the context and orientation
 * passed in are ignored.
 */
public class InterstitialAD {
    private final String placementId;
    private InterstitialADListener listener;
    private int orientation;
    private boolean loaded;
    private View adView;

    public InterstitialAD(Context context, String placementId) {
        this.placementId = placementId;
    }

    public String getSDKInfo() {
        return PlaceholderAd.SDK_INFO;
    }

    public void setAdListener(InterstitialADListener listener) {
        this.listener = listener;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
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
                listener.onADReceive();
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

    public void show(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        adView = PlaceholderAd.makeAdView(activity, new Runnable() {
            @Override
            public void run() {
                listener.onADClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onADOpened();
                listener.onADExposure();
                PlaceholderAd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PlaceholderAd.remove(adView);
                        listener.onADClosed();
                    }
                }, PlaceholderAd.SHOW_MILLIS);
            }
        });
        PlaceholderAd.showFullScreen(activity, adView);
    }

    public void destroy() {
        loaded = false;
        PlaceholderAd.remove(adView);
    }
}
