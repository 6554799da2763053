/*
 * Stand-in for the Mercury ad SDK's NativeAD: loads self-rendered NativeADData.
 */
package com.mercury.sdk.core.nativ;

import android.content.Context;
import android.text.TextUtils;

import com.mercury.sdk.core.PlaceholderAd;
import com.mercury.sdk.util.ADError;

import java.util.ArrayList;
import java.util.List;

/**
 * No network request is made: each load is answered by PlaceholderAd alone, the constructor's
 * context is ignored, and destroy does nothing.
 */
public class NativeAD {
    private final String placementId;
    private final NativeADListener listener;

    public NativeAD(Context context, String placementId, NativeADListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public String getSDKInfo() {
        return PlaceholderAd.SDK_INFO;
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
                List<NativeADData> list = new ArrayList<>();
                for (int i = 0; i < Math.max(count, 1); i++) {
                    list.add(new NativeADData());
                }
                listener.onADLoaded(list);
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
            loadAD(1);
        }
    }

    public void destroy() {
    }
}
