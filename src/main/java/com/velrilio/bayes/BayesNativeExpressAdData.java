package com.velrilio.bayes;

import android.app.Activity;
import android.view.View;

import com.mercury.sdk.core.nativ.NativeExpressADView;
import com.velrilio.sdk.natives.WMNativeAdData;

/**
 * Wraps one Mercury NativeExpressADView as WindMill's WMNativeAdData. The view is the finished
 * ad: render() renders it, onADRenderSuccess hands it out, and the asset getters keep their empty
 * defaults. BayesNativeExpressAd finds this wrapper by its view and passes on the view's events
 * through the notify methods.
 */
public class BayesNativeExpressAdData extends WMNativeAdData {
    private NativeExpressADView expressADView;
    private BayesNativeAdAdapter adapter;
    private NativeAdInteractionListener interactionListener;
    private DislikeInteractionCallback dislikeInteractionCallback;

    public BayesNativeExpressAdData(NativeExpressADView expressADView, BayesNativeAdAdapter adapter) {
        this.expressADView = expressADView;
        this.adapter = adapter;
    }

    @Override
    public boolean isExpressAd() {
        return true;
    }

    @Override
    public View getExpressAdView() {
        return expressADView;
    }

    @Override
    public void render() {
        if (expressADView != null) {
            expressADView.render();
        }
    }

    @Override
    public void setInteractionListener(NativeAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
        this.dislikeInteractionCallback = callback;
    }

    @Override
    public int getNetworkId() {
        return adapter != null ? adapter.getChannelId() : 0;
    }

    public void notifyRenderSuccess() {
        if (interactionListener != null && adapter != null) {
            interactionListener.onADRenderSuccess(adapter.getAdInFo(), expressADView, 0, 0);
        }
    }

    public void notifyExposure() {
        if (interactionListener != null && adapter != null) {
            interactionListener.onADExposed(adapter.getAdInFo());
        }
    }

    public void notifyClick() {
        if (interactionListener != null && adapter != null) {
            interactionListener.onADClicked(adapter.getAdInFo());
        }
    }

    /**
     * A close of the express view is the user disliking the ad, as for the other networks' ads.
     */
    public void notifyClosed() {
        if (dislikeInteractionCallback != null) {
            dislikeInteractionCallback.onSelected(0, "关闭", true);
        }
    }

    @Override
    public void destroy() {
        if (expressADView != null) {
            expressADView.destroy();
        }
    }
}
