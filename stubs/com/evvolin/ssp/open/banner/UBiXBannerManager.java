/*
 * Stand-in for the UBiX ad SDK's banner ad (see UBiXAd for how the stand-in serves ads): the
 * banner view is ready once loaded and stays until the app removes it.
 */
package com.evvolin.ssp.open.banner;

import android.content.Context;
import android.view.View;

import com.evvolin.ssp.open.AdError;
import com.evvolin.ssp.open.UBiXAd;

public class UBiXBannerManager extends UBiXAd {
    private UBiXBannerAdListener listener;

    public void loadBannerAd(Context context, String placementId, UBiXBannerAdListener listener) {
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
                adView = makeAdView(context, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClicked();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdExposed();
                    }
                });
                valid = true;
                listener.onAdLoadSucceed();
            }
        });
    }

    /**
     * Null until loaded.
     */
    public View getBannerView() {
        return adView;
    }
}
