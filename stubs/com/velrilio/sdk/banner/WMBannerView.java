/*
 * Stand-in for the WindMill mediation SDK's WMBannerView: a frame that loads a banner placement
 * through the custom banner adapter (WMAdLoader) and shows the adapter's banner view in itself
 * once loaded.
 */
package com.velrilio.sdk.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.custom.WMAdLoader;
import com.velrilio.sdk.custom.WMCustomAdapterSetting;
import com.velrilio.sdk.custom.WMCustomBannerAdapter;
import com.velrilio.sdk.models.AdRequest;

public class WMBannerView extends FrameLayout {
    private final Activity activity;
    private final WMAdLoader loader;

    public WMBannerView(Activity activity, final String placementId, final WMBannerAdListener listener) {
        super(activity);
        this.activity = activity;
        loader = new WMAdLoader(WMCustomAdapterSetting.BANNER, new AdRequest(placementId, "", null), 1) {
            @Override
            protected void onLoadSuccess() {
                View bannerView = ((WMCustomBannerAdapter) getAdapter()).getBannerView();
                removeAllViews();
                if (bannerView != null) {
                    if (bannerView.getParent() != null) {
                        ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                    }
                    addView(bannerView);
                }
                listener.onAdLoadSuccess(placementId);
            }

            @Override
            protected void onLoadFail(WindMillError error) {
                listener.onAdLoadError(error, placementId);
            }

            @Override
            protected void onShow() {
                listener.onAdShown(getAdInfo());
            }

            @Override
            protected void onClick() {
                listener.onAdClicked(getAdInfo());
            }

            @Override
            protected void onClose() {
                removeAllViews();
                listener.onAdClosed(getAdInfo());
            }
        };
    }

    public void loadAd() {
        loader.load(activity, null);
    }

    public void destroy() {
        removeAllViews();
        loader.destroy();
    }
}
