/*
 * Wraps a native ad placement by handing the real work to a delegate adapter picked at load time.
 * Readiness, ad data and teardown are then answered from that delegate. loadAd chooses the
 * delegate by native ad type, links it back to this adapter and forwards the load listener before
 * starting the request, so load results reach the mediation layer through this object. Click and
 * show reports are rerouted to splash or interstitial callbacks when the inherited baseAdapter is
 * one of those formats. getBiddingToken also replaces the delegate, so it and loadAd share one
 * field.
 */
package com.velrilio.bayes;

import android.app.Activity;
import android.content.Context;

import com.czhj.sdk.logger.SigmobLog;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.custom.WMCustomInterstitialAdapter;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.custom.WMCustomSplashAdapter;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.List;
import java.util.Map;

public class BayesNativeAdAdapter extends WMCustomNativeAdapter {

    /**
     * Holds the current delegate. It is null before a load or bidding token request and again
     * after destroyAd, which makes isReady false and getNativeAdDataList return null.
     */
    private BayesNativeAdAdapter nativeAdDelegate;
    private String logTag = "----BayesNativeAdAdapter";

    public String getSDKInfo(Context context, Map<String, Object> params, Map<String, Object> extra) {
        return "";
    }

    @Override
    public void callNativeAdClick(WMNativeAdData nativeAdData) {
        // A native view may fill a splash or interstitial slot, so the event is reported with that
        // format's click callback; only other adapters get the plain native click.
        if (baseAdapter instanceof WMCustomSplashAdapter) {
            ((WMCustomSplashAdapter) baseAdapter).callSplashAdClick();
        } else if (baseAdapter instanceof WMCustomInterstitialAdapter) {
            ((WMCustomInterstitialAdapter) baseAdapter).callVideoAdClick();
        } else {
            super.callNativeAdClick(nativeAdData);
        }
    }

    @Override
    public void callNativeAdShow(WMNativeAdData nativeAdData) {
        if (baseAdapter instanceof WMCustomSplashAdapter) {
            ((WMCustomSplashAdapter) baseAdapter).callSplashAdShow();
        } else if (baseAdapter instanceof WMCustomInterstitialAdapter) {
            ((WMCustomInterstitialAdapter) baseAdapter).callVideoAdShow();
        } else {
            super.callNativeAdShow(nativeAdData);
        }
    }

    @Override
    public void destroyAd() {
        // Both the delegate and its link are dropped, so later readiness checks see no delegate
        // until the next load.
        if (nativeAdDelegate != null) {
            nativeAdDelegate.destroy();
            this.setAdapter(null);
            nativeAdDelegate = null;
        }
    }

    @Override
    public Map<String, String> getBiddingToken(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        // Builds a fresh express delegate only to read its SDK info; any delegate from an earlier
        // load is dropped here.
        nativeAdDelegate = new BayesNativeExpressAd();
        String sdkInfo = nativeAdDelegate.getSDKInfo(context, localExtra, serverExtra);
        return BayesAdapterProxy.getBiddingToken(sdkInfo);
    }

    @Override
    public Map<String, Object> getMediaExtraOption() {
        return null;
    }

    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        if (nativeAdDelegate != null) {
            return nativeAdDelegate.getNativeAdDataList();
        }
        return null;
    }


    @Override
    public boolean isReady() {
        try {
            // Ready only when a delegate exists and its list holds at least one ad; any throw, for
            // example from a null list, counts as not ready.
            return !(nativeAdDelegate == null || nativeAdDelegate.getNativeAdDataList().isEmpty());
        } catch (Throwable throwable) {
        }
        return false;
    }

    @Override
    public void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            String placementId = (String) serverExtra.get("placementId");
            setAdapterServerExtra(serverExtra);
            int adType = getNativeAdType();
            WMLogUtil.d(logTag + placementId + " " + adType + " " + serverExtra);
            // Type 0 selects the express template delegate; every other value selects
            // BayesNativeAd.
            if (adType == 0) {
                nativeAdDelegate = new BayesNativeExpressAd();
            } else {
                nativeAdDelegate = new BayesNativeAd();
            }
            // Must come before the delegate's loadAd, because the delegate reports success,
            // failure and bid price through this link.
            nativeAdDelegate.setAdapter(this);
            if (loadListener != null) {
                nativeAdDelegate.setLoadNativeAdResponseLoadListener(loadListener);
            }
            nativeAdDelegate.loadAd(context, localExtra, serverExtra);
        } catch (Throwable throwable) {
            SigmobLog.i(logTag + "---catch throwable " + throwable);
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),
                    throwable.getMessage()));
        }
    }

    @Override
    public void onResume(Activity activity) {

    }


}
