/*
 * Connects one banner placement of the UBiX SDK to the WindMill mediation layer. loadAd creates a
 * UBiXBannerManager, attaches a listener that turns each UBiX event into the matching WindMill
 * callback, and then starts the request. The manager is kept in the one field that isReady,
 * getBannerView, notifyBiddingResult and destroyAd all read. Each of those checks for null, so
 * calling them before any load does nothing or returns false or null.
 */
package com.evvolin.tobid.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.evvolin.ssp.open.AdError;
import com.evvolin.ssp.open.banner.UBiXBannerAdListener;
import com.evvolin.ssp.open.banner.UBiXBannerManager;
import com.evvolin.ssp.open.manager.UBiXAdManager;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomBannerAdapter;
import com.velrilio.sdk.models.BidPrice;

import java.util.Map;

/**
 * @Description: 横幅广告 Adapter
 */
public class MerakCustomBannerAdapter extends WMCustomBannerAdapter {

    /**
     * Stays null until loadAd passes the context check. It is not cleared by destroyAd, so it
     * keeps the last manager created.
     */
    UBiXBannerManager bannerManager;


    /**
     * 广告的真正加载入口
     */
    @Override
    public void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        // A null context is reported as a load failure, so the UBiX SDK is never reached without
        // one.
        if (context == null) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "activity is null"));
            return;
        } else {
            // The UBiX placement id comes from the server-side config. A missing key gives a null
            // id, which is passed on unchanged.
            String placementId = (String) serverExtra.get("placementId");
            bannerManager = UBiXAdManager.createBannerAd();
            bannerManager.loadBannerAd(context.getApplicationContext(), placementId, new UBiXBannerAdListener() {
                @Override
                public void onAdLoadSucceed() {
                    Log.i(getClass().getName(), "onAdLoadSuccess");
                    // 1 表示实时竞价
                    if (getBiddingType() == 1) {
                        // Concatenating with "" turns the numeric price into the string BidPrice
                        // expects, e.g. 150 becomes "150".
                        String price = bannerManager.getPrice() + "";
                        callLoadBiddingSuccess(new BidPrice(price));
                    }
                    // In bidding mode the price is reported first and load success second. In
                    // other modes only load success is reported.
                    callLoadSuccess();
                }

                @Override
                public void onAdLoadFailed(AdError adError) {
                    Log.i(getClass().getName(), "onAdLoadFailed " + adError.getErrorMessage());
                    callLoadFail(new WMAdapterError(adError.getErrorCode(), adError.getErrorMessage()));
                }

                @Override
                public void onAdClicked() {
                    Log.i(getClass().getName(), "onAdClicked");
                    callBannerAdClick();
                }

                @Override
                public void onAdExposed() {
                    Log.i(getClass().getName(), "onAdExposed");
                    callBannerAdShow();
                }

                @Override
                public void onAdExposeFailed(AdError adError) {
                    Log.i(getClass().getName(), "onAdExposeFailed" + adError.getErrorMessage());
                    callBannerAdShowError(new WMAdapterError(adError.getErrorCode(), adError.getErrorMessage()));
                }

                @Override
                public void onAdClosed() {
                    Log.i(getClass().getName(), "onAdClosed");
                    callBannerAdClosed();
                }
            });

            // Starts the request whose outcome arrives in the listener above.
            if (bannerManager != null) {
                bannerManager.loadAd();
            }


        }
    }

    /**
     * 广告是否准备好
     */
    @Override
    public boolean isReady() {
        // False until a manager exists; after that, validity is whatever the UBiX manager reports.
        return bannerManager != null ? bannerManager.isValid() : false;
    }

    /**
     * 竞价的返回结果
     */
    @Override
    public void notifyBiddingResult(boolean isWin, String price, Map<String, Object> referBidInfo) {
        // The superclass runs first, then the outcome is forwarded to UBiX. This is skipped when
        // no ad was ever loaded.
        super.notifyBiddingResult(isWin, price, referBidInfo);
        if (bannerManager != null) {
            if (isWin) {
                bannerManager.winNotice(MerakCustomUtil.getSecondPrice(referBidInfo));
            } else {
                bannerManager.lossNotice(MerakCustomUtil.getLossInfo(price));
            }
        }
    }

    /**
     * 销毁
     */
    @Override
    public void destroyAd() {
        if (bannerManager != null)
            bannerManager.destroy();
    }


    /**
     * 获取广告视图
     */
    @Override
    public View getBannerView() {
        // Returns null until loadAd has created a manager.
        if (bannerManager != null) {
            return bannerManager.getBannerView();
        }
        return null;
    }
}
