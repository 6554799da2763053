/*
 * Stand-in for the UBiX ad SDK's splash ad (see UBiXAd for how the stand-in serves ads): shown
 * into the app's container, it closes itself after SHOW_MILLIS.
 */
package com.evvolin.ssp.open.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.evvolin.ssp.open.AdError;
import com.evvolin.ssp.open.UBiXAd;

public class UBiXSplashManager extends UBiXAd {
    private UBiXSplashAdListener listener;

    public void loadSplashAd(Context context, String placementId, UBiXSplashAdListener listener) {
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
                listener.onAdResponseSucceed();
                valid = true;
                listener.onAdLoadSucceed();
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (!valid) {
            listener.onAdExposeFailed(new AdError(AdError.NOT_LOADED, "no ad loaded"));
            return;
        }
        valid = false;
        adView = makeAdView(container.getContext(), new Runnable() {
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
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
