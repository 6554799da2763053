/*
 * Stand-in for the WindMill mediation SDK's WMCustomNativeAdapter: base of custom native
 * adapters. Its loaded ad data list goes to WMNativeAd, or, when another adapter runs it (a
 * NativeAdResponseLoadListener is set), the first ad goes to that listener. Show and click of the
 * ad data reach the app through the data's own interaction listener; here they are only logged.
 */
package com.velrilio.sdk.custom;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMBidUtil;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.List;
import java.util.Map;

public abstract class WMCustomNativeAdapter extends WMAdBaseAdapter {
    /** The adapter that runs this one (set by setAdapter), or null. */
    protected WMAdBaseAdapter baseAdapter;
    protected NativeAdResponseLoadListener loadListener;
    private Map<String, Object> adapterServerExtra;
    private BidPrice bidPrice;

    public abstract void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract List<WMNativeAdData> getNativeAdDataList();

    @Override
    void load(Context context, ViewGroup container, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        loadAd(context, localExtra, serverExtra);
    }

    public void setAdapter(WMAdBaseAdapter adapter) {
        this.baseAdapter = adapter;
    }

    public void setLoadNativeAdResponseLoadListener(NativeAdResponseLoadListener listener) {
        this.loadListener = listener;
    }

    public void setAdapterServerExtra(Map<String, Object> serverExtra) {
        this.adapterServerExtra = serverExtra;
    }

    /**
     * The kind of native ad the source serves, from the server extra "nativeRenderType": 0 express
     * (the network renders it; also when unset), 1 self-rendered.
     */
    public int getNativeAdType() {
        Object type = adapterServerExtra != null ? adapterServerExtra.get("nativeRenderType") : null;
        return type != null ? WMBidUtil.parseInt(type.toString()) : 0;
    }

    /**
     * How many ads the app asked for.
     */
    public int getAdCount() {
        return adCount;
    }

    public void onResume(Activity activity) {
    }

    @Override
    public void callLoadBiddingSuccess(BidPrice bidPrice) {
        this.bidPrice = bidPrice;
        super.callLoadBiddingSuccess(bidPrice);
    }

    public void callLoadSuccess(final List<WMNativeAdData> list) {
        post(new Runnable() {
            @Override
            public void run() {
                if (loadListener != null) {
                    loadListener.onNativeAdResponseLoadSuccess(list.get(0), bidPrice != null ? WMBidUtil.parseInt(bidPrice.getPrice()) : 0);
                } else if (loader != null) {
                    loader.loadSuccess(list);
                }
            }
        });
    }

    @Override
    public void callLoadFail(final WMAdapterError error) {
        if (loadListener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    loadListener.onNativeAdResponseLoadFail(error.getErrorCode(), error.getMessage());
                }
            });
        } else {
            super.callLoadFail(error);
        }
    }

    public void callNativeAdShow(WMNativeAdData nativeAdData) {
        WMLogUtil.d(getClass().getSimpleName() + " native ad shown");
    }

    public void callNativeAdClick(WMNativeAdData nativeAdData) {
        WMLogUtil.d(getClass().getSimpleName() + " native ad clicked");
    }

    public void callNativeAdShowError(WMNativeAdData nativeAdData, WMAdapterError error) {
        WMLogUtil.i(getClass().getSimpleName() + " native ad show error " + error);
    }
}
