/*
 * Connects the mediation layer's custom splash slot to the UBiXSplashManager ad. loadAd creates
 * the manager, attaches a listener that turns each UBiX event into the matching
 * WMCustomSplashAdapter callback, and then starts the request. showAd, isReady and destroyAd all
 * act on that same manager, and each does nothing until loadAd has created it. In bidding mode the
 * load reports a price to the auction, and notifyBiddingResult later sends the win price or the
 * loss reason back to UBiX.
 */
package com.evvolin.tobid.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.evvolin.ssp.open.AdError;
import com.evvolin.ssp.open.manager.UBiXAdManager;
import com.evvolin.ssp.open.splash.UBiXSplashAdListener;
import com.evvolin.ssp.open.splash.UBiXSplashManager;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomSplashAdapter;
import com.velrilio.sdk.models.BidPrice;

import java.util.Map;

public class MerakCustomSplashAdapter extends WMCustomSplashAdapter {
    /**
     * UBiX splash handle, created in loadAd and shared by every other method; it stays null if
     * loadAd never ran or stopped at the context check.
     */
    private UBiXSplashManager ubixSplash;


    @Override
    public void notifyBiddingResult(boolean isWin, String lossedReason, Map<String, Object> dicData) {
        // The base class gets the result first; the outcome reaches UBiX only if a splash was
        // created. A win passes the price MerakCustomUtil derives from dicData, and a loss passes
        // the info it derives from lossedReason.
        super.notifyBiddingResult(isWin, lossedReason, dicData);
        if (null != ubixSplash) {
            if (isWin) {
                ubixSplash.winNotice(MerakCustomUtil.getSecondPrice(dicData));
            } else {
                ubixSplash.lossNotice(MerakCustomUtil.getLossInfo(lossedReason));
            }
        }

    }

    @Override
    public void loadAd(Context context, ViewGroup viewGroup, Map<String, Object> localMap, Map<String, Object> serverMap) {
        // A null context fails the load at once and creates no SDK object, so isReady will return
        // false afterwards.
        if (context == null) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "activity is null"));
            return;
        }
        // A missing "placementId" key gives null, which is passed to the SDK unchanged.
        String placementId = (String) serverMap.get("placementId");

        ubixSplash = UBiXAdManager.createSpreadAd();
        // The application context is passed on instead of the given one, and the listener is
        // attached here, before the request starts.
        ubixSplash.loadSplashAd(context.getApplicationContext(), placementId, new UBiXSplashAdListener() {
                    @Override
                    public void onAdResponseSucceed() {
                        Log.i(getClass().getName(), "onAdResponseSucceed" );
                    }

                    @Override
                    public void onAdLoadSucceed() {
                        Log.i(getClass().getName(), "onAdLoadSuccess" );
                        // With bidding type 1 the SDK price is turned into a string by
                        // concatenation (120 becomes "120") and reported before callLoadSuccess.
                        if (getBiddingType() == 1) {
                            String price = ubixSplash.getPrice() + "";
                            callLoadBiddingSuccess(new BidPrice(price));
                        }
                        callLoadSuccess();
                    }

                    @Override
                    public void onAdLoadFailed(AdError adError) {
                        Log.i(getClass().getName(), "onAdLoadFailed "+adError.getErrorMessage() );
                        callLoadFail(new WMAdapterError(adError.getErrorCode(), adError.getErrorMessage()));
                    }

                    @Override
                    public void onAdClicked() {
                        Log.i(getClass().getName(), "onAdClicked" );
                        callSplashAdClick();
                    }

                    @Override
                    public void onAdExposed() {
                        Log.i(getClass().getName(), "onAdExposed" );
                        callSplashAdShow();
                    }

                    @Override
                    public void onAdExposeFailed(AdError adError) {
                        Log.i(getClass().getName(), "onAdExposeFailed"+adError.getErrorMessage() );
                        callSplashAdShowError(new WMAdapterError(adError.getErrorCode(), adError.getErrorMessage()));
                    }

                    @Override
                    public void onAdSkipped() {
                        Log.i(getClass().getName(), "onAdSkipped" );
                        // A skip and a close both report the splash as closed to the mediation
                        // layer.
                        callSplashAdClosed();
                    }

                    @Override
                    public void onAdClosed() {
                        Log.i(getClass().getName(), "onAdClosed" );
                        callSplashAdClosed();
                    }
                });

        // The request starts only after loadSplashAd has registered the listener, so no load
        // callback can come before it is in place.
        if(ubixSplash != null) {
            ubixSplash.loadAd();
        }


    }

    @Override
    public void showAd(Activity activity, ViewGroup viewGroup, Map<String, Object> localMap) {
        if(ubixSplash != null) {
            // The splash is drawn into the given viewGroup; without a loaded manager the call does
            // nothing.
            ubixSplash.showAd(viewGroup);
        }
    }

    @Override
    public boolean isReady() {
        if(ubixSplash != null) {
            // Readiness comes wholly from the SDK's isValid.
            return ubixSplash.isValid();
        } else {
            return false;
        }
    }

    @Override
    public void destroyAd() {
        if(ubixSplash != null) {
            ubixSplash.destroy();

        }
    }


}
