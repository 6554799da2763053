/*
 * Stand-in for the UBiX ad SDK's UBiXNativeManager: loads one self-rendered NativeAd.
 */
package com.evvolin.ssp.open.nativee;

import android.content.Context;

import com.evvolin.ssp.open.AdError;
import com.evvolin.ssp.open.UBiXAd;

import java.util.ArrayList;
import java.util.List;

public class UBiXNativeManager extends UBiXAd {
    private UBiXNativeAdListener listener;

    public void loadNativeAd(Context context, String placementId, UBiXNativeAdListener listener) {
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
                List<NativeAd> ads = new ArrayList<>();
                ads.add(new NativeAd(context));
                listener.onAdLoadSucceed(ads);
            }
        });
    }
}
