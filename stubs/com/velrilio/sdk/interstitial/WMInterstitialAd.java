/*
 * Stand-in for the WindMill mediation SDK's WMInterstitialAd: loads an interstitial placement
 * through the custom interstitial adapter (WMAdLoader) and shows it.
 */
package com.velrilio.sdk.interstitial;

import android.app.Activity;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.custom.WMAdLoader;
import com.velrilio.sdk.custom.WMCustomAdapterSetting;
import com.velrilio.sdk.custom.WMCustomInterstitialAdapter;

import java.util.HashMap;

public class WMInterstitialAd {
    private final Activity activity;
    private WMInterstitialAdListener listener;
    private final WMAdLoader loader;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.activity = activity;
        final String placementId = request.getPlacementId();
        loader = new WMAdLoader(WMCustomAdapterSetting.INTERSTITIAL, request, 1) {
            @Override
            protected void onLoadSuccess() {
                listener.onInterstitialAdLoadSuccess(placementId);
            }

            @Override
            protected void onLoadFail(WindMillError error) {
                listener.onInterstitialAdLoadError(error, placementId);
            }

            @Override
            protected void onShow() {
                listener.onInterstitialAdPlayStart(getAdInfo());
            }

            @Override
            protected void onShowError(WindMillError error) {
                listener.onInterstitialAdPlayError(error, placementId);
            }

            @Override
            protected void onClick() {
                listener.onInterstitialAdClicked(getAdInfo());
            }

            /**
             * The ad has ended when it is closed.
             */
            @Override
            protected void onClose() {
                listener.onInterstitialAdPlayEnd(getAdInfo());
                listener.onInterstitialAdClosed(getAdInfo());
            }
        };
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loader.load(activity, null);
    }

    public boolean isReady() {
        return loader.isReady();
    }

    public void show(Activity activity, HashMap<String, String> options) {
        if (loader.getAdapter() != null) {
            ((WMCustomInterstitialAdapter) loader.getAdapter()).showAd(activity, options, loader.getServerExtra());
        }
    }

    public void destroy() {
        loader.destroy();
    }
}
