/*
 * Stand-in for the WindMill mediation SDK's WMNativeAd: loads a native placement through the
 * custom native adapter (WMAdLoader) and hands out the loaded ad data list.
 */
package com.velrilio.sdk.natives;

import android.content.Context;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.custom.WMAdLoader;
import com.velrilio.sdk.custom.WMCustomAdapterSetting;

import java.util.List;

public class WMNativeAd {
    private final Context context;
    private final WMNativeAdRequest request;
    private WMAdLoader loader;

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.context = context;
        this.request = request;
    }

    public void loadAd(final NativeAdLoadListener listener) {
        destroy();
        loader = new WMAdLoader(WMCustomAdapterSetting.NATIVE, request, request.getAdCount()) {
            @Override
            protected void onLoadSuccess() {
                listener.onFeedAdLoad(request.getPlacementId());
            }

            @Override
            protected void onLoadFail(WindMillError error) {
                listener.onError(error, request.getPlacementId());
            }
        };
        loader.load(context, null);
    }

    /**
     * Null until a load succeeds.
     */
    public List<WMNativeAdData> getNativeADDataList() {
        return loader != null ? loader.getNativeAdDataList() : null;
    }

    public void destroy() {
        if (loader != null) {
            loader.destroy();
        }
    }

    public interface NativeAdLoadListener {

        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }
}
