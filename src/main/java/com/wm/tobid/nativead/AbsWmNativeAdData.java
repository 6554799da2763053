/*
 * Loads one Wangmai native ad per instance and then serves as the WMNativeAdData that the host
 * gets back. loadAd resets the state and starts a WMAdNative with this object as its
 * XAdNativeListener. onAdRequest then marks the ad ready, makes itself the single list entry and
 * reports the SDK's eCPM to the NativeAdListener, while onNoAd reports a no-fill error instead.
 * Exposure and click go first to the host's interaction listener, if one is set, and then to the
 * adapter. destroy clears readiness and destroys the SDK object.
 */
package com.wm.tobid.nativead;

import android.app.Activity;
import android.content.Context;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.wangmai.appsdkdex.ads.WMAdNative;
import com.wangmai.common.Ilistener.XAdNativeListener;
import com.wangmai.common.bean.WMAdSlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One Wangmai native ad for WMNativeLoader: it loads the ad and is itself the WMNativeAdData that
 * the loader hands out (ExpressNativeAdData or NativeAdData). The ad's events go to the
 * interaction listener and then to the adapter; a close is the user disliking the ad.
 */
public abstract class AbsWmNativeAdData extends WMNativeAdData implements XAdNativeListener {
    protected Context context;
    protected WMCustomNativeAdapter adapter;
    protected NativeAdListener listener;
    protected WMAdNative wmAdNative;
    protected NativeAdInteractionListener interactionListener;
    private DislikeInteractionCallback dislikeInteractionCallback;
    /**
     * Holds this object alone after a successful load and is cleared on each new load, so
     * getAdDataList returns either an empty list or a one-element list.
     */
    private List<WMNativeAdData> adDataList = new ArrayList<>();
    /**
     * Set by onAdRequest and cleared by loadAd and destroy; isReady also asks the SDK object, so
     * this flag alone is not enough.
     */
    private boolean ready = false;

    public AbsWmNativeAdData(Context context, WMCustomNativeAdapter adapter, NativeAdListener listener) {
        this.context = context;
        this.adapter = adapter;
        this.listener = listener;
    }

    public void loadAd(String adSlotId, Map<String, Object> info, Map<String, Object> extra) {
        // Both are cleared first, so while the new request is pending isReady is false and the
        // list is empty.
        ready = false;
        adDataList.clear();
        // A new WMAdNative is made for each load, and it sends its callbacks to this object.
        wmAdNative = new WMAdNative(new WMAdSlot.Builder().setSlotId(adSlotId).builder(), this);
        wmAdNative.load();
    }

    /**
     * This ad once it has loaded, else empty.
     */
    public List<WMNativeAdData> getAdDataList() {
        return adDataList;
    }

    public boolean isReady() {
        // All three must hold; before any load wmAdNative is null and the result is false.
        return ready && wmAdNative != null && wmAdNative.isReady();
    }

    public void sendBiddingWin(double price) {
        if (wmAdNative != null) {
            Map<String, Object> info = new HashMap<>();
            // The win price goes under the key "winPrice"; without a loaded SDK object nothing is
            // sent.
            info.put("winPrice", price);
            wmAdNative.sendWinNotificationWithInfo(info);
        }
    }

    @Override
    public void onAdRequest() {
        // The list is rebuilt to hold only this object, and the eCPM read from the SDK object is
        // passed on as the price.
        ready = true;
        adDataList.clear();
        adDataList.add(this);
        listener.onNativeAdLoadSuccess(adDataList, wmAdNative.getECPM());
    }

    @Override
    public void onNoAd(String error) {
        // Whatever text the SDK gives is wrapped with the mediation SDK's no-fill error code.
        listener.onNativeAdFailToLoad(new WMAdapterError(WindMillError.ERROR_AD_NO_FILL.getErrorCode(), error));
    }

    @Override
    public void onExposure() {
        // The host's listener is optional, but the adapter is told in every case, for exposure
        // here and for clicks below.
        if (interactionListener != null) {
            interactionListener.onADExposed(adapter.getAdInFo());
        }
        adapter.callNativeAdShow(this);
    }

    @Override
    public void onClick() {
        if (interactionListener != null) {
            interactionListener.onADClicked(adapter.getAdInFo());
        }
        adapter.callNativeAdClick(this);
    }

    @Override
    public void onAdClose() {
        // A close from the SDK reaches the host only if it registered a dislike callback, which
        // then gets index 0, a fixed label and true.
        if (dislikeInteractionCallback != null) {
            dislikeInteractionCallback.onSelected(0, "关闭", true);
        }
    }

    @Override
    public void setInteractionListener(NativeAdInteractionListener listener) {
        // A null listener is ignored, so any earlier listener stays in place.
        if (listener != null) {
            interactionListener = listener;
        }
    }

    @Override
    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
        dislikeInteractionCallback = callback;
    }

    @Override
    public int getNetworkId() {
        // The network id is the channel id the adapter holds.
        return adapter.getChannelId();
    }

    @Override
    public void destroy() {
        ready = false;
        if (wmAdNative != null) {
            wmAdNative.destroy();
        }
    }

    public interface NativeAdListener {

        /**
         * price is the ad's eCPM.
         */
        void onNativeAdLoadSuccess(List<WMNativeAdData> list, Object price);

        void onNativeAdFailToLoad(WMAdapterError error);
    }
}
