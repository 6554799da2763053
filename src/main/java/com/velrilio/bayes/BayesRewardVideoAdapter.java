/*
 * Loads and shows a Mercury rewarded video for a placement and maps each SDK listener callback to
 * the matching mediation callback. One RewardVideoAD is shared by getBiddingToken, loadAd and
 * showAd; loadAd reuses the object created for the bidding token if one exists. The ad counts as
 * ready only after onADLoad and before close, completion or reward null the object, so a new load
 * is needed for each show.
 */
package com.velrilio.bayes;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.czhj.sdk.logger.SigmobLog;
import com.mercury.sdk.core.rewardvideo.MercuryRewardOptions;
import com.mercury.sdk.core.rewardvideo.RewardVideoAD;
import com.mercury.sdk.core.rewardvideo.RewardVideoADListener;
import com.mercury.sdk.util.ADError;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMBidUtil;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.custom.WMCustomRewardAdapter;
import com.velrilio.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

public class BayesRewardVideoAdapter extends WMCustomRewardAdapter {
    private final String logTag = this.getClass().getSimpleName();
    /**
     * Set in onADLoad and cleared at the start of loadAd.
     */
    private boolean adLoaded = false;

    private RewardVideoAD rewardAd;

    @Override
    public void destroyAd() {
        // Only drops the reference; no SDK release call is made, and isReady turns false.
        if (rewardAd != null) {
            rewardAd = null;
        }
    }

    @Override
    public Map<String, String> getBiddingToken(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        String placementId = (String) serverExtra.get("placementId");
        // Created here so its SDK info can feed the bidding token; loadAd then keeps this object
        // instead of building another.
        rewardAd = new RewardVideoAD(context, placementId, adListener);
        String sdkInfo = rewardAd.getSDKInfo();
        return BayesAdapterProxy.getBiddingToken(sdkInfo);
    }


    @Override
    public Object getChannelObject() {
        return rewardAd;
    }

    @Override
    public Map<String, Object> getMediaExtraOption() {
        // Returns an empty map once an ad object exists, and null otherwise.
        if (rewardAd != null) {

            return new HashMap<>();
        }
        return null;
    }

    @Override
    public boolean isReady() {
        // adLoaded is cleared when a load starts and set in onADLoad. Readiness after a show, before
        // the next load, depends on the close, complete or reward callbacks nulling rewardAd.
        return rewardAd != null && adLoaded;
    }


    @Override
    public void loadAd(Context context, Map<String, Object> params, Map<String, Object> extra) {
        try {
            adLoaded = false;
            String placementId = (String) extra.get("placementId");
            SigmobLog.i(logTag + "---loadAd: localExtra " + params + "  serverExtra: " + (rewardAd == null));
            if (rewardAd == null) {
                rewardAd = new RewardVideoAD(context, placementId, adListener);
            }
            try {
                Object styleObj = extra.get("playDirection");
                WMLogUtil.d(logTag+"------templateType: "+styleObj);
                // String.valueOf turns a missing value into "null", which is not empty, so the
                // branch runs even when the key is absent. "0" sets orientation 2, "1" sets 1, and
                // anything else, including a missing key, sets 0.
                if (!TextUtils.isEmpty(String.valueOf(styleObj))) {
                    if ("0".equals(styleObj)) {
                        rewardAd.setOrientation(2);
                    } else if("1".equals(styleObj)) {
                        rewardAd.setOrientation(1);
                    } else {
                        rewardAd.setOrientation(0);
                    }
                }
            } catch (Throwable e) {

            }

            // Passes the mediation user id to the SDK reward options before loading.
            rewardAd.setRewardOptions(new MercuryRewardOptions.Builder().setUserID(getUserId()).build());

            // Bidding type 0 loads from the stored header bidding response string. Every other
            // type uses a plain load, and type 1 then reports a bid price from onADLoad.
            if (getBiddingType() == 0) {
                String biddingResponseStr = getHbResponseStr();
                rewardAd.loadBiddingAd(biddingResponseStr);
            } else {
                rewardAd.loadAD();
            }
        } catch (Exception e) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),
                    e.getMessage()));
        }
    }


    @Override
    public void showAd(Activity activity, HashMap<String, String> localExtra, Map<String, Object> adObj) {
        try {
            // isReady also requires rewardAd, so a second show after close, completion or reward
            // goes to the play error path.
            if (isReady()) {
                rewardAd.showAD(activity);
            } else {
                callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(),
                        "mKsSplashScreenAd is null"));
            }
        } catch (Exception e) {
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(),
                    e.getMessage()));
        }
    }

    @Override
    public void notifyBiddingResult(boolean isWin, String channel, Map<String, Object> extra) {
        SigmobLog.i(logTag + " notifyBiddingResult " + isWin + ":" + channel);
        try {
            if (rewardAd != null) {
                // Writes into the caller's map; a null extra throws and is caught below.
                extra.put("isKS", "0");
                Map outExtra = WMBidUtil.getBidInfoToOut(isWin, extra);
                SigmobLog.i(logTag + " notifyBiddingResult-----1:" + getChannelId() + ":" + isWin + ":" + extra + ":" + outExtra);
                Map biddingResultMap = WMBidUtil.getBidInfoWithChannel(getChannelId(), isWin, extra, outExtra);
                SigmobLog.i(logTag + " notifyBiddingResult-----2:" + biddingResultMap);
                Map reportMap;
                // Prefers the channel-specific map and falls back to the general bid info when it
                // is null; either way castBiddingInfo builds the map read below.
                if (biddingResultMap != null) {
                    reportMap = BayesAdapterProxy.castBiddingInfo(isWin, biddingResultMap);
                } else {
                    reportMap = BayesAdapterProxy.castBiddingInfo(isWin, outExtra);
                }
                SigmobLog.i(logTag + " notifyBiddingResult-----3:" + reportMap);
                if (isWin) {
                    Object ecpm = reportMap.get("bidEcpm");
                    Object loseBidEcpm = reportMap.get("lossBidEcpm");
                    if (ecpm != null && loseBidEcpm != null) {
                        SigmobLog.i(this.getClass().getSimpleName() + " ---notifyBiddingResult:" + ecpm + ":" + loseBidEcpm);
                    }

                } else {
                    Object eventCode = reportMap.get("adExposureFailedReasonCode");
                    if (eventCode != null) {

                        // The cast needs an Integer; any other type throws and is caught below.
                        int realEventCode = (int) eventCode;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * As a field initializer, the listener exists before getBiddingToken or loadAd pass it to
     * RewardVideoAD.
     */
    RewardVideoADListener adListener = new RewardVideoADListener() {
        @Override
        public void onADClicked() {
            callVideoAdClick();
        }

        @Override
        public void onADShow() {
            WMLogUtil.i(logTag + "------onADShow");
            // Show is reported here; onADExposure only logs.
            callVideoAdShow();
        }

        @Override
        public void onADExposure() {
            WMLogUtil.i(logTag + "------onADExposure");
        }


        @Override
        public void onADClose() {
            // Nulling the ad here, and in the completion and reward callbacks, makes isReady false
            // until the next load builds a new object.
            rewardAd = null;
            callVideoAdClosed();
        }

        @Override
        public void onVideoComplete() {
            rewardAd = null;
            callVideoAdPlayComplete();
        }

        @Override
        public void onReward() {
            rewardAd = null;
            callVideoAdReward(true);
        }

        @Override
        public void onVideoCached() {
            WMLogUtil.i(logTag + "------onVideoCached");
        }

        @Override
        public void onADLoad() {
            WMLogUtil.d(logTag + "------onADLoad");
            if (rewardAd != null) {
                // Bidding type 1 reports the SDK eCPM as a string bid price before load success;
                // for example, 120 becomes BidPrice("120").
                if (getBiddingType() == 1) {
                    callLoadBiddingSuccess(new BidPrice(String.valueOf(rewardAd.getEcpm())));
                }
            }
            // Set even if rewardAd was nulled meanwhile; isReady still checks rewardAd.
            adLoaded = true;
            callLoadSuccess();

        }

        @Override
        public void onNoAD(ADError adError) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),
                    adError != null ? adError.msg : ""));
        }

    };


}
