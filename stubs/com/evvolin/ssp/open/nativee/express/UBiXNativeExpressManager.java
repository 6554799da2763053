/*
 * Stand-in for the UBiX ad SDK's UBiXNativeExpressManager: loads one NativeExpressAd.
 */
package com.evvolin.ssp.open.nativee.express;

import android.content.Context;

import com.evvolin.ssp.open.AdError;
import com.evvolin.ssp.open.UBiXAd;

import java.util.ArrayList;
import java.util.List;

public class UBiXNativeExpressManager extends UBiXAd {
    private UBiXNativeExpressAdListener listener;

    public void loadNativeExpressAd(Context context, String placementId, UBiXNativeExpressAdListener listener) {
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
                List<NativeExpressAd> ads = new ArrayList<>();
                ads.add(new NativeExpressAd(context));
                listener.onAdLoadSucceed(ads);
            }
        });
    }
}
