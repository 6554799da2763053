/*
 * Connects one rewarded-video placement of the UBiX SDK to the WindMill mediation layer. loadAd
 * creates a UBiXRewardVideoManager, registers a listener mapping UBiX video events to WindMill
 * callbacks, and then starts the request. showAd plays the cached video on the given Activity, and
 * the remaining methods act on the same manager field. Load success is reported to WindMill only
 * when the video is cached, not when the ad response arrives. So WindMill sees a loaded ad only
 * once it can play.
 */
package com.evvolin.tobid.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.evvolin.ssp.open.AdError;
import com.evvolin.ssp.open.manager.UBiXAdManager;
import com.evvolin.ssp.open.video.UBiXRewardInfo;
import com.evvolin.ssp.open.video.UBiXRewardVideoAdListener;
import com.evvolin.ssp.open.video.UBiXRewardVideoManager;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomRewardAdapter;
import com.velrilio.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 激励视频 Adapter
 */
public class MerakCustomRewardVideoAdapter extends WMCustomRewardAdapter {

    /**
     * Null until a load starts with a non-null context. Every later method checks it before use.
     */
    private UBiXRewardVideoManager rewardVideoManager;


    /**
     * 广告的真正加载入口
     */
    @Override
    public void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        if (context == null) {
            // A null context is reported as a load failure, and no UBiX manager is created.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "activity is null"));
            return;
        } else {
            // Taken from the server-side config. A missing key passes null to UBiX.
            String placementId = (String) serverExtra.get("placementId");
            rewardVideoManager = UBiXAdManager.createRewardVideoAd();
            rewardVideoManager.loadRewardVideoAd(context.getApplicationContext(), placementId, new UBiXRewardVideoAdListener() {
                @Override
                public void onAdLoadSucceed() {
                    // Only logged. WindMill hears of success at onVideoCached, once the video file
                    // is ready.
                    Log.i(getClass().getName(), "onVideoLoadSucceed");
                }

                @Override
                public void onError(AdError adError) {
                    Log.i(getClass().getName(), "onError errorCode=" + adError.getErrorCode() + ",ErrorMessage=" +adError.getErrorMessage());
                    // Every UBiX error from this listener is reported as a load failure, keeping
                    // the UBiX code and message.
                    callLoadFail(new WMAdapterError(adError.getErrorCode(), adError.getErrorMessage()));
                }

                @Override
                public void onVideoCached() {
                    Log.i(getClass().getName(), "onVideoCached");
                    // 1 表示实时竞价
                    if (getBiddingType() == 1) {
                        // Converts the UBiX price to a string for BidPrice, e.g. 200 becomes
                        // "200".
                        String price = rewardVideoManager.getPrice() + "";
                        callLoadBiddingSuccess(new BidPrice(price));
                    }
                    // Comes after the bid report when bidding is in use, so WindMill has the price
                    // before it treats the ad as loaded.
                    callLoadSuccess();
                }

                @Override
                public void onAdClosed() {
                    Log.i(getClass().getName(), "onVideoClosed");
                    callVideoAdClosed();
                }

                @Override
                public void onVideoClicked() {
                    Log.i(getClass().getName(), "onVideoClicked");
                    callVideoAdClick();
                }

                @Override
                public void onAdExposed() {
                    Log.i(getClass().getName(), "onVideoExposed");
                    callVideoAdShow();
                }

                @Override
                public void onVideoSkipped() {
                    Log.i(getClass().getName(), "onVideoSkipped");
                    // A skip is forwarded as its own event, separate from the close and completion
                    // events.
                    callVideoAdSkipped();
                }

                @Override
                public void onVideoPlayStarted() {
                    Log.i(getClass().getName(), "onVideoPlayStarted");
                }

                @Override
                public void onVideoPlayCompleted() {
                    Log.i(getClass().getName(), "onVideoPlayCompleted");
                    callVideoAdPlayComplete();
                }

                @Override
                public void onVideoRewarded() {
                    Log.i(getClass().getName(), "onVideoRewarded");
                    // The reward is granted from this callback with a fixed true. The verify
                    // callback below forwards nothing.
                    callVideoAdReward(true);
                }

                @Override
                public void onVideoRewardVerify(boolean rewardVerify, UBiXRewardInfo rewardAmount) {
                }
            });
            // Starts the request once the listener is in place.
            rewardVideoManager.loadAd();
        }
    }


    /**
     * 广告的真正展示入口
     */
    @Override
    public void showAd(Activity activity, HashMap<String, String> hashMap, Map<String, Object> extra) {
        // Before a load has created a manager, showAd does nothing. The hashMap and extra
        // arguments are ignored.
        if (rewardVideoManager != null) {
            rewardVideoManager.showRewardVideo(activity);
        }
    }

    /**
     * 广告是否准备好
     */
    @Override
    public boolean isReady() {
        // Returns false until a manager exists; after that, the UBiX validity flag decides.
        return rewardVideoManager != null ? rewardVideoManager.isValid() : false;
    }

    /**
     * 竞价的返回结果
     */
    @Override
    public void notifyBiddingResult(boolean isWin, String price, Map<String, Object> referBidInfo) {
        // The superclass is called first. UBiX then receives a win notice derived from
        // referBidInfo, or a loss notice derived from the price.
        super.notifyBiddingResult(isWin, price, referBidInfo);
        if (rewardVideoManager != null) {
            if (isWin) {
                rewardVideoManager.winNotice(MerakCustomUtil.getSecondPrice(referBidInfo));
            } else {
                rewardVideoManager.lossNotice(MerakCustomUtil.getLossInfo(price));
            }
        }
    }

    /**
     * 销毁
     */
    @Override
    public void destroyAd() {
        // Releases the UBiX manager but keeps the reference, so a later isReady call still queries
        // it.
        if (rewardVideoManager != null) {
            rewardVideoManager.destroy();
        }
    }
}
