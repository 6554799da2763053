/*
 * Stand-in for the WindMill mediation SDK's WMRewardAd: loads a reward video placement through
 * the custom reward adapter (WMAdLoader) and shows it.
 */
package com.velrilio.sdk.reward;

import android.app.Activity;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.custom.WMAdLoader;
import com.velrilio.sdk.custom.WMCustomAdapterSetting;
import com.velrilio.sdk.custom.WMCustomRewardAdapter;

import java.util.HashMap;

public class WMRewardAd {
    private final Activity activity;
    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;
    private final WMAdLoader loader;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.activity = activity;
        this.request = request;
        final String placementId = request.getPlacementId();
        loader = new WMAdLoader(WMCustomAdapterSetting.REWARD, request, 1) {
            @Override
            protected void onLoadSuccess() {
                listener.onVideoAdLoadSuccess(placementId);
            }

            @Override
            protected void onLoadFail(WindMillError error) {
                listener.onVideoAdLoadError(error, placementId);
            }

            @Override
            protected void onShow() {
                listener.onVideoAdPlayStart(getAdInfo());
            }

            @Override
            protected void onShowError(WindMillError error) {
                listener.onVideoAdPlayError(error, placementId);
            }

            @Override
            protected void onClick() {
                listener.onVideoAdClicked(getAdInfo());
            }

            @Override
            protected void onPlayComplete() {
                listener.onVideoAdPlayEnd(getAdInfo());
            }

            @Override
            protected void onReward(boolean isReward) {
                listener.onVideoRewarded(getAdInfo(), new WMRewardInfo(isReward));
            }

            @Override
            protected void onClose() {
                listener.onVideoAdClosed(getAdInfo());
            }
        };
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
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
            ((WMCustomRewardAdapter) loader.getAdapter()).showAd(activity, options, loader.getServerExtra());
        }
    }

    public void destroy() {
        loader.destroy();
    }
}
