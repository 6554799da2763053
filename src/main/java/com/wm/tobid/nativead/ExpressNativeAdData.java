/*
 * Marks the Wangmai native ad as express and takes its view from the SDK object each time
 * getExpressAdView is called, using the stored context.
 */
package com.wm.tobid.nativead;

import android.content.Context;
import android.view.View;

import com.velrilio.sdk.custom.WMCustomNativeAdapter;

/**
 * A Wangmai express native ad: the SDK draws it, render() hands its view to onADRenderSuccess.
 */
public class ExpressNativeAdData extends AbsWmNativeAdData {

    public ExpressNativeAdData(Context context, WMCustomNativeAdapter adapter, NativeAdListener listener) {
        super(context, adapter, listener);
    }

    @Override
    public boolean isExpressAd() {
        return true;
    }

    @Override
    public View getExpressAdView() {
        return wmAdNative != null ? wmAdNative.getExpressView(context) : null;
    }

    @Override
    public void render() {
        View view = getExpressAdView();
        // Success is reported only when a view exists and a listener is set, with 0 for width and
        // height; in every other case nothing is reported.
        if (view != null && interactionListener != null) {
            interactionListener.onADRenderSuccess(adapter.getAdInFo(), view, 0, 0);
        }
    }
}
