/*
 * Stand-in for the UBiX ad SDK's NativeExpressAd (see UBiXAd for how the stand-in serves ads):
 * rendering makes the placeholder view, which reports exposure once on screen and clicks when
 * tapped.
 */
package com.evvolin.ssp.open.nativee.express;

import android.content.Context;
import android.view.View;

import com.evvolin.ssp.open.UBiXAd;

public class NativeExpressAd extends UBiXAd {

    NativeExpressAd(Context context) {
        this.context = context;
        this.valid = true;
    }

    /**
     * 1 one image, 2 three images, 3 video; the stand-in's placeholder is 0.
     */
    public int getCreativeType() {
        return 0;
    }

    public void renderExpressNativeAd(final UBiXNativeExpressInteractionListener listener) {
        adView = makeAdView(context, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked(adView);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdExposed();
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdRenderSucceed(adView);
            }
        });
    }

    /**
     * Null until rendered.
     */
    public View getNativeExpressView() {
        return adView;
    }
}
