/*
 * Loads UBiX native ads for a custom native adapter, wraps each returned ad in a
 * MerakNativeAdData, and keeps the wrappers in one reusable list. loadAd clears the list,
 * registers the load callback and only then starts the request. On success the list is filled and
 * the first ad's price is reported; on failure the SDK error is turned into a WMAdapterError.
 * isReady, destroy, win and loss use only the first wrapper, and they do nothing or report not
 * ready while the list is empty.
 */
package com.evvolin.tobid.adapter;

import android.content.Context;
import android.util.Log;

import com.evvolin.ssp.open.AdError;
import com.evvolin.ssp.open.UBiXAdLossInfo;
import com.evvolin.ssp.open.manager.UBiXAdManager;
import com.evvolin.ssp.open.nativee.NativeAd;
import com.evvolin.ssp.open.nativee.UBiXNativeAdListener;
import com.evvolin.ssp.open.nativee.UBiXNativeManager;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MerakNativeUnifiedAd extends MerakNativeAd {
    private WMCustomNativeAdapter adAdapter;
    private AdListener adListener;
    /**
     * Filled by the asynchronous load callback and returned directly by getNativeAdDataList, so
     * callers hold the same list object across loads.
     */
    private List<WMNativeAdData> nativeAdDataList = new ArrayList<>();

    public MerakNativeUnifiedAd(WMCustomNativeAdapter adAdapter, AdListener adListener) {
        this.adAdapter = adAdapter;
        this.adListener = adListener;
    }

    @Override
    public void loadAd(Context context, String traffickey, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            // Reset at the start of each load so that wrappers from an earlier batch never mix
            // with the new one.
            nativeAdDataList.clear();
            UBiXNativeManager mNativeManager = UBiXAdManager.createNativeAd();
            mNativeManager.loadNativeAd(context, traffickey, new UBiXNativeAdListener() {
                @Override
                public void onAdLoadSucceed(List<NativeAd> nativeAdList) {
                    Log.i(getClass().getName(), "onAdLoadSucceed");
                    for (NativeAd nativeAd : nativeAdList) {
                        // Each wrapper gets its own SDK ad and the same adapter instance.
                        MerakNativeAdData adData = new MerakNativeAdData(nativeAd, adAdapter);
                        nativeAdDataList.add(adData);
                    }
                    if (adListener != null) {
                        // The batch is reported with the first ad's price. For example, ads priced
                        // 800 and 600 give a reported price of 800.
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
            // loadAd is called only after loadNativeAd has registered the listener, and outcomes
            // are reported through that listener, not by a return value.
            mNativeManager.loadAd();
        } catch (Throwable e) {
            // Exceptions here are printed and reported to the listener as a load failure.
            e.printStackTrace();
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
        // The cast relies on loadAd adding only MerakNativeAdData wrappers, and the first SDK ad's
        // validity decides readiness for the whole batch.
        return ((MerakNativeAdData) nativeAdDataList.get(0)).getNativeAd().isValid();
    }

    @Override
    public void destroy() {
        if (nativeAdDataList!=null&&!nativeAdDataList.isEmpty()&&nativeAdDataList.get(0)!=null){
            // Destroys the first wrapper, the same one that isReady, win and loss rely on.
            nativeAdDataList.get(0).destroy();
        }
    }

    @Override
    public void win(long price) {
        // Win and loss notices go to the first ad only, and they are skipped when nothing is
        // loaded or its SDK ad is null.
        if (nativeAdDataList==null||nativeAdDataList.isEmpty()||nativeAdDataList.get(0)==null||((MerakNativeAdData) nativeAdDataList.get(0)).getNativeAd()==null) {
            return;
        }
        ((MerakNativeAdData) nativeAdDataList.get(0)).getNativeAd().winNotice(price);
    }

    @Override
    public void loss(UBiXAdLossInfo lossInfo) {
        if (nativeAdDataList==null||nativeAdDataList.isEmpty()||nativeAdDataList.get(0)==null||((MerakNativeAdData) nativeAdDataList.get(0)).getNativeAd()==null) {
            return;
        }
        ((MerakNativeAdData) nativeAdDataList.get(0)).getNativeAd().lossNotice(lossInfo);
    }

    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        return nativeAdDataList;
    }
}
