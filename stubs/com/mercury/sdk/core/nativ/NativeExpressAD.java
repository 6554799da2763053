/*
 * Stand-in for the Mercury ad SDK's NativeExpressAD: loads NativeExpressADViews.
 */
package com.mercury.sdk.core.nativ;

import android.content.Context;

import com.mercury.sdk.core.PlaceholderAd;
import com.mercury.sdk.core.config.ADSize;
import com.mercury.sdk.core.config.VideoOption;
import com.mercury.sdk.util.ADError;

import java.util.ArrayList;
import java.util.List;

/**
 * The ADSize and any VideoOption given are ignored, and no ad is fetched over the network; each
 * load builds placeholder views from PlaceholderAd.
 */
public class NativeExpressAD {
    private final Context context;
    private final String placementId;
    private final NativeExpressADListener listener;
    private VideoOption videoOption;

    public NativeExpressAD(Context context, String placementId, ADSize adSize, NativeExpressADListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public String getSDKInfo() {
        return PlaceholderAd.SDK_INFO;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    /**
     * Loads count ads (at least one).
     */
    public void loadAD(final int count) {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                ADError error = PlaceholderAd.loadError(placementId);
                if (error != null) {
                    listener.onNoAD(error);
                    return;
                }
                List<NativeExpressADView> list = new ArrayList<>();
                for (int i = 0; i < Math.max(count, 1); i++) {
                    list.add(new NativeExpressADView(context, listener));
                }
                listener.onADLoaded(list);
            }
        });
    }

    public void destroy() {
    }
}
