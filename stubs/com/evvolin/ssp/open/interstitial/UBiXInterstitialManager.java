/*
 * Stand-in for the UBiX ad SDK's interstitial ad (see UBiXAd for how the stand-in serves ads):
 * shown over the activity, it closes itself after SHOW_MILLIS.
 */
package com.evvolin.ssp.open.interstitial;

import android.app.Activity;
import android.content.Context;

import com.evvolin.ssp.open.AdError;
import com.evvolin.ssp.open.UBiXAd;

public class UBiXInterstitialManager extends UBiXAd {
    private UBiXInterstitialAdListener listener;

    public void loadInterstitialAd(Context context, String placementId, UBiXInterstitialAdListener listener) {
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
                    listener.onAdLoadFailed(error);
                    return;
                }
                valid = true;
                listener.onAdLoadSucceed();
            }
        });
    }

    public void showAd(Activity activity) {
        if (!valid) {
            listener.onAdExposeFailed(new AdError(AdError.NOT_LOADED, "no ad loaded"));
            return;
        }
        valid = false;
        adView = makeAdView(activity, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdExposed();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeAdView();
                        listener.onAdClosed();
                    }
                }, SHOW_MILLIS);
            }
        });
        showFullScreen(activity, adView);
    }
}
