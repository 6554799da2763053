/*
 * Loads express native ads from the UBiX SDK for a custom native adapter and wraps each returned
 * ad in a MerakNativeExpressAdData. The wrappers are kept in one list, which getNativeAdDataList
 * exposes. loadAd clears the list, registers a load callback and then starts the request. On
 * success the callback fills the list and reports the price of the first ad; on failure it turns
 * the SDK error into a WMAdapterError. isReady, destroy, win and loss act only on the first list
 * entry, so they have an effect only after a successful load.
 */
package com.evvolin.tobid.adapter;

import android.content.Context;
import android.util.Log;

import com.evvolin.ssp.open.AdError;
import com.evvolin.ssp.open.UBiXAdLossInfo;
import com.evvolin.ssp.open.manager.UBiXAdManager;
import com.evvolin.ssp.open.nativee.express.NativeExpressAd;
import com.evvolin.ssp.open.nativee.express.UBiXNativeExpressAdListener;
import com.evvolin.ssp.open.nativee.express.UBiXNativeExpressManager;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MerakNativeExpressAd extends MerakNativeAd {
    private WMCustomNativeAdapter adAdapter;
    private MerakNativeAd.AdListener adListener;
    /**
     * Shared between loadAd and its asynchronous success callback; the same list object is reused
     * for every load and handed out by getNativeAdDataList.
     */
    private List<WMNativeAdData> nativeAdDataList = new ArrayList<>();

    public MerakNativeExpressAd(WMCustomNativeAdapter adAdapter, MerakNativeAd.AdListener adListener) {
        this.adAdapter = adAdapter;
        this.adListener = adListener;
    }

    @Override
    public void loadAd(Context context, String traffickey, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            // Clearing first keeps wrappers from an earlier load from being reported again or
            // picked up by isReady, win and loss.
            nativeAdDataList.clear();
            UBiXNativeExpressManager mNativeExpressManager = UBiXAdManager.createNativeExpressAd();
            // The listener is registered before loadAd is called on the manager, and results come
            // back only through this listener, not as a return value.
            mNativeExpressManager.loadNativeExpressAd(context, traffickey, new UBiXNativeExpressAdListener() {
                @Override
                public void onAdLoadSucceed(List<NativeExpressAd> nativeAdList) {
                    Log.i(getClass().getName(), "onAdLoadSucceed");
                    for (NativeExpressAd nativeExpressAd : nativeAdList) {
                        MerakNativeExpressAdData adData = new MerakNativeExpressAdData(nativeExpressAd, adAdapter);
                        nativeAdDataList.add(adData);
                    }
                    if (adListener != null) {
                        // The whole batch is reported with the first ad's price. For example, ads
                        // priced 500 and 300 give a reported price of 500.
                        adListener.onNativeAdLoadSuccess(nativeAdDataList, nativeAdList.get(0).getPrice());
                    }
                }

                @Override
                public void onAdLoadFailed(AdError adError) {
                    Log.i(getClass().getName(), "onAdLoadFailed " + adError.getErrorMessage());
                    if (adListener != null) {
                        adListener.onNativeAdFailToLoad(new WMAdapterError(adError.getErrorCode(), adError.getErrorMessage()));
                    }
                }
            });
            mNativeExpressManager.loadAd();
        } catch (Throwable e) {
            if (adListener != null) {
                adListener.onNativeAdFailToLoad(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
            }
        }
    }

    @Override
    public boolean isReady() {
        if (nativeAdDataList==null||nativeAdDataList.isEmpty()||nativeAdDataList.get(0)==null) {
            return false;
        }
        // The cast holds because loadAd adds only MerakNativeExpressAdData wrappers, and the
        // validity of the first SDK ad alone decides readiness.
        return ((MerakNativeExpressAdData) nativeAdDataList.get(0)).getNativeExpressAd().isValid();
    }

    @Override
    public void destroy() {
        if (nativeAdDataList!=null&&!nativeAdDataList.isEmpty()&&nativeAdDataList.get(0)!=null){
            nativeAdDataList.get(0).destroy();
        }
    }

    @Override
    public void win(long price) {
        // Bid results go to the first ad only, and they are dropped without notice when nothing is
        // loaded or its SDK ad is null.
        if (nativeAdDataList==null||nativeAdDataList.isEmpty()||nativeAdDataList.get(0)==null||((MerakNativeExpressAdData) nativeAdDataList.get(0)).getNativeExpressAd()==null) {
            return;
        }
        ((MerakNativeExpressAdData) nativeAdDataList.get(0)).getNativeExpressAd().winNotice(price);
    }

    @Override
    public void loss(UBiXAdLossInfo lossInfo) {
        if (nativeAdDataList==null||nativeAdDataList.isEmpty()||nativeAdDataList.get(0)==null||((MerakNativeExpressAdData) nativeAdDataList.get(0)).getNativeExpressAd()==null) {
            return;
        }
        ((MerakNativeExpressAdData) nativeAdDataList.get(0)).getNativeExpressAd().lossNotice(lossInfo);
    }

    /**
     * Returns the live list rather than a copy, so callers see it cleared and refilled by later
     * loads.
     */
    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        return nativeAdDataList;
    }
}
