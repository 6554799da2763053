/*
 * Stand-in for the WindMill mediation SDK's WMSplashAd: loads a splash placement through the
 * custom splash adapter (WMAdLoader) and shows it into the app's container.
 */
package com.velrilio.sdk.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.custom.WMAdLoader;
import com.velrilio.sdk.custom.WMCustomAdapterSetting;
import com.velrilio.sdk.custom.WMCustomSplashAdapter;

public class WMSplashAd {
    private final Activity activity;
    private final WMSplashAdRequest request;
    private final WMAdLoader loader;
    private ViewGroup container;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, final WMSplashAdListener listener) {
        this.activity = activity;
        this.request = request;
        final String placementId = request.getPlacementId();
        loader = new WMAdLoader(WMCustomAdapterSetting.SPLASH, request, 1) {
            @Override
            protected void onLoadSuccess() {
                listener.onSplashAdSuccessLoad(placementId);
            }

            @Override
            protected void onLoadFail(WindMillError error) {
                listener.onSplashAdFailToLoad(error, placementId);
            }

            @Override
            protected void onShow() {
                listener.onSplashAdSuccessPresent(getAdInfo());
            }

            @Override
            protected void onShowError(WindMillError error) {
                listener.onSplashAdFailToPresent(error, placementId);
            }

            @Override
            protected void onClick() {
                listener.onSplashAdClicked(getAdInfo());
            }

            @Override
            protected void onClose() {
                if (!WMSplashAd.this.request.isDisableAutoHideAd() && container != null) {
                    container.removeAllViews();
                }
                listener.onSplashClosed(getAdInfo(), null);
            }
        };
    }

    /**
     * Loads without showing; show with showAd once onSplashAdSuccessLoad has come.
     */
    public void loadAdOnly() {
        loader.load(activity, null);
    }

    public boolean isReady() {
        return loader.isReady();
    }

    public void showAd(ViewGroup container) {
        this.container = container;
        if (loader.getAdapter() != null) {
            ((WMCustomSplashAdapter) loader.getAdapter()).showAd(activity, container, request.getOptions());
        }
    }

    public void destroy() {
        loader.destroy();
    }
}
