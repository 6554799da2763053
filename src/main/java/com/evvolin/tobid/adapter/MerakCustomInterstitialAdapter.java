/*
 * Connects one interstitial placement of the UBiX SDK to the WindMill mediation layer. loadAd
 * builds a UBiXInterstitialManager, registers a listener that forwards UBiX events, and then
 * starts the request. showAd later displays the loaded ad on a given Activity. Every later method
 * works through the single manager field and does nothing while it is null. The WindMill
 * interstitial base exposes video-named callbacks, so click, show and close events are forwarded
 * through callVideoAdClick, callVideoAdShow and callVideoAdClosed.
 */
package com.evvolin.tobid.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.evvolin.ssp.open.AdError;
import com.evvolin.ssp.open.interstitial.UBiXInterstitialAdListener;
import com.evvolin.ssp.open.interstitial.UBiXInterstitialManager;
import com.evvolin.ssp.open.manager.UBiXAdManager;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomInterstitialAdapter;
import com.velrilio.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 插屏 Adapter
 */
public class MerakCustomInterstitialAdapter extends WMCustomInterstitialAdapter {
    /**
     * Null until loadAd passes the context check. destroyAd releases it but does not clear the
     * reference.
     */
    private UBiXInterstitialManager interstitialManager;


    /**
     * 广告的真正加载入口
     */
    @Override
    public void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        if (context == null) {
            // A null context ends the load with a WindMill adapter error and creates no manager.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "activity is null"));
            return;
        } else {

            // A missing "placementId" entry yields null, which is passed to UBiX unchanged.
            String placementId = (String) serverExtra.get("placementId");

            interstitialManager = UBiXAdManager.createInterstitialAd();
            interstitialManager.loadInterstitialAd(context.getApplicationContext(), placementId, new UBiXInterstitialAdListener() {
                @Override
                public void onAdLoadSucceed() {
                    Log.i(getClass().getName(), "onAdLoadSucceed");
                    // 1 表示实时竞价
                    if (getBiddingType() == 1) {
                        // The numeric UBiX price becomes a string for BidPrice, e.g. 80 becomes
                        // "80".
                        String price = interstitialManager.getPrice() + "";
                        callLoadBiddingSuccess(new BidPrice(price));
                    }
                    // In bidding mode this follows the bid report. Otherwise it is the only load
                    // callback.
                    callLoadSuccess();
                }

                @Override
                public void onAdLoadFailed(AdError adError) {
                    // The UBiX code and message are passed into WMAdapterError unchanged, so
                    // WindMill sees the network's own error code.
                    Log.i(getClass().getName(), "onAdLoadFailed errorCode=" + adError.getErrorCode() + ",ErrorMessage=" +adError.getErrorMessage());
                    callLoadFail(new WMAdapterError(adError.getErrorCode(), adError.getErrorMessage()));
                }

                @Override
                public void onAdClicked() {
                    Log.i(getClass().getName(), "onAdClicked");
                    callVideoAdClick();
                }

                @Override
                public void onAdExposed() {
                    Log.i(getClass().getName(), "onAdExposed");
                    callVideoAdShow();
                }

                @Override
                public void onAdExposeFailed(AdError adError) {
                    // An exposure failure is logged only; nothing is forwarded to WindMill.
                    Log.i(getClass().getName(), "onAdExposeFailed");
                }

                @Override
                public void onAdClosed() {
                    Log.i(getClass().getName(), "onAdClosed");
                    callVideoAdClosed();
                }
            });
            interstitialManager.loadAd();



        }
    }


    /**
     * 广告的真正展示入口
     */
    @Override
    public void showAd(Activity activity, HashMap<String, String> hashMap, Map<String, Object> extra) {
        // Calling showAd before a load has created a manager does nothing. The hashMap and extra
        // arguments are not used.
        if (interstitialManager != null) {
            interstitialManager.showAd(activity);
        }
    }

    /**
     * 广告是否准备好
     */
    @Override
    public boolean isReady() {
        // Returns false until loadAd has created a manager; after that, the UBiX validity check
        // decides.
        return interstitialManager != null ? interstitialManager.isValid() : false;
    }

    /**
     * 竞价的返回结果
     */
    @Override
    public void notifyBiddingResult(boolean isWin, String price, Map<String, Object> referBidInfo) {
        // The superclass is notified first. UBiX then gets a win notice built from referBidInfo,
        // or a loss notice built from the reported price.
        super.notifyBiddingResult(isWin, price, referBidInfo);
        if (interstitialManager != null) {
            if (isWin) {
                interstitialManager.winNotice(MerakCustomUtil.getSecondPrice(referBidInfo));
            } else {
                interstitialManager.lossNotice(MerakCustomUtil.getLossInfo(price));
            }
        }
    }

    /**
     * 销毁
     */
    @Override
    public void destroyAd() {
        if (interstitialManager != null) {
            interstitialManager.destroy();
        }
    }
}
