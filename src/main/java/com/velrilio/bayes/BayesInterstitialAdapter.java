/*
 * Wraps a Mercury InterstitialAD as a WindMill custom interstitial, or delegates to
 * NativeRenderDelegate when isNativeRender returns true. For bidding type 0, the ad object comes
 * from getBiddingToken and is loaded with the header-bidding response. Other types create a fresh
 * object in loadAd and load it plainly. The listener attached in loadAd sets adReady, reports the
 * bid price and load result, forwards show, click and close, and destroys the object on close.
 * notifyBiddingResult converts win or loss data through BayesAdapterProxy.castBiddingInfo.
 */
package com.velrilio.bayes;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.czhj.sdk.logger.SigmobLog;
import com.mercury.sdk.core.interstitial.InterstitialAD;
import com.mercury.sdk.core.interstitial.InterstitialADListener;
import com.mercury.sdk.util.ADError;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMBidUtil;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.custom.WMCustomInterstitialAdapter;
import com.velrilio.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

public class BayesInterstitialAdapter extends WMCustomInterstitialAdapter {
    /**
     * Replaced on each token request and on each load whose bidding type is not 0. It is nulled by
     * destroyAd and by onADClosed.
     */
    public InterstitialAD interstitialAD;
    private String logTag = BayesInterstitialAdapter.class.getSimpleName();

    private NativeRenderDelegate nativeDelegate;
    /**
     * Reset at the start of loadAd and set true only in onADReceive. showAd needs this flag as
     * well as a non-null ad object.
     */
    private boolean adReady = false;

    @Override
    public void destroyAd() {
        if (null != interstitialAD){
            interstitialAD.destroy();
            interstitialAD = null;
        }
    }

    @Override
    public Map<String, String> getBiddingToken(Context context, Map<String, Object> adInfo, Map<String, Object> serverBiddingInfo) {
        String codeId = (String) serverBiddingInfo.get("placementId");
        WMLogUtil.d(logTag + "----codeId: " + codeId + " hash: " + hashCode());
        // Created without a listener. loadAd attaches one before loading, so callbacks can only
        // arrive after loadAd.
        interstitialAD = new InterstitialAD(context, codeId);
        return BayesAdapterProxy.getBiddingToken(interstitialAD.getSDKInfo());
    }

    @Override
    public Object getChannelObject() {
        if (nativeDelegate != null) {
            return nativeDelegate.getChannelObject();
        }
        return interstitialAD;
    }

    @Override
    public Map<String, Object> getMediaExtraOption() {
        return null;
    }

    @Override
    public boolean isReady() {
        try {
            if (nativeDelegate != null) {
                return nativeDelegate.isReady();
            }
            return adReady;
        } catch (Throwable e) {
            SigmobLog.e("ks isReady fail:", e);
        }
        return false;
    }

    @Override
    public void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            adReady = false;

            String codeId = (String) serverExtra.get("placementId");
            SigmobLog.i(logTag + "---loadAd: localExtra " + localExtra + "  hash: " + hashCode());
            // Once the native delegate is set, it takes over later showing, and getChannelObject
            // and isReady read from it.
            if (isNativeRender(serverExtra)) {
                nativeDelegate = new NativeRenderDelegate(2);
                nativeDelegate.loadAd(context, BayesInterstitialAdapter.this, localExtra, serverExtra);
                return;
            }
            // 服务端竞价时广告对象已在获取token时创建
            if (getBiddingType() != 0) {

                // With type 0, no new object is made, so getBiddingToken must have run first.
                // Otherwise setAdListener below throws and the outer catch reports a load failure.
                interstitialAD = new InterstitialAD(context, codeId);
            }

            interstitialAD.setAdListener(new InterstitialADListener() {

                @Override
                public void onADReceive() {
                    SigmobLog.i(logTag + "---onADReceive");
                    adReady = true;
                    // For bidding type 1, the ECPM is sent as the bid price before the load
                    // success.
                    if (getBiddingType() == 1 && interstitialAD != null) {
                        SigmobLog.i(logTag + "---onADReceive getEcpm " + interstitialAD.getEcpm());
                        callLoadBiddingSuccess(new BidPrice(interstitialAD.getEcpm() + ""));
                    }
                    callLoadSuccess();
                }

                @Override
                public void onADOpened() {
                    SigmobLog.i(logTag + "---onADOpened");

                }

                @Override
                public void onADExposure() {
                    callVideoAdShow();
                }

                @Override
                public void onADClicked() {
                    callVideoAdClick();
                }

                @Override
                public void onADLeftApplication() {
                    SigmobLog.i(logTag + "---onADLeftApplication");

                }

                @Override
                public void onADClosed() {
                    callVideoAdClosed();
                    // Destroyed and cleared after close, so showAd does nothing until the next load
                    // creates or reuses an object.
                    if (interstitialAD != null) {
                        interstitialAD.destroy();
                    }
                    interstitialAD = null;
                }

                @Override
                public void onNoAD(ADError error) {
                    WMLogUtil.d(logTag + "-------onNoAD  " + error.msg);
                    callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), error.msg));

                }
            });
            try {
                //设置播放样式
                Object templateType = serverExtra.get("playDirection");
                WMLogUtil.d(logTag + "------templateType: " + templateType);
                // A missing value becomes the string "null", which is not empty, so it falls
                // through to ORIENTATION_UNDEFINED. Only the String values "0" and "1" select
                // landscape and portrait, so an Integer 0 also gives undefined. Errors here are
                // swallowed so that orientation never blocks the load.
                if (!TextUtils.isEmpty(String.valueOf(templateType))) {
                    if ("0".equals(templateType)) {
                        interstitialAD.setOrientation(Configuration.ORIENTATION_LANDSCAPE);
                    } else if ("1".equals(templateType)) {
                        interstitialAD.setOrientation(Configuration.ORIENTATION_PORTRAIT);
                    } else {
                        interstitialAD.setOrientation(Configuration.ORIENTATION_UNDEFINED);
                    }
                }
            } catch (Throwable e) {

            }



            int biddingType = getBiddingType();
            if (biddingType == 0) {  // 优先检测服务端设置的竞价类型（当前请求的广告）
                interstitialAD.loadBiddingAd(getHbResponseStr());
            } else {
                interstitialAD.loadAD();
            }
        } catch (Throwable e) {
            SigmobLog.e(logTag + "-----loadAd fail:" + e);
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "catch TT loadAd error " + e.getMessage()));
        }
    }

    @Override
    public void notifyBiddingResult(boolean isWinBidding, String token, Map<String, Object> content) {
        // Work happens only when an ad object exists, and exceptions are printed and otherwise
        // ignored.
        SigmobLog.i(getClass().getSimpleName()+" notifyBiddingResult "+isWinBidding+":"+token);
        try {
            if(interstitialAD != null){
                // content is changed in place, so the caller's map must be mutable. The entry is
                // added before any bid info is derived from the map.
                content.put("isKS", "0");
                Map bidInfoToOut = WMBidUtil.getBidInfoToOut(isWinBidding, content);
                SigmobLog.i(getClass().getSimpleName()+" notifyBiddingResult-----1:"+getChannelId()+":"+isWinBidding+":"+content+":"+bidInfoToOut);
                Map bidInfoWithChannel = WMBidUtil.getBidInfoWithChannel(getChannelId(), isWinBidding, content, bidInfoToOut);
                SigmobLog.i(getClass().getSimpleName()+" notifyBiddingResult-----2:"+bidInfoWithChannel);

                Map<String, Object> bidNoticeInfo;
                // The channel-specific bid info is preferred, and the generic map is used only
                // when the channel lookup returns null. The resulting notice is written to the
                // log.
                if (bidInfoWithChannel != null){
                    bidNoticeInfo = BayesAdapterProxy.castBiddingInfo(isWinBidding, bidInfoWithChannel);
                }else{
                    bidNoticeInfo = BayesAdapterProxy.castBiddingInfo(isWinBidding, bidInfoToOut);
                }
                SigmobLog.i(getClass().getSimpleName()+" notifyBiddingResult-----3:"+bidNoticeInfo);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> adInfo, Map<String, Object> serverExtra) {
        try {
            // The delegate shows without a target view. The adapter's own ad plays only when an
            // object exists and a load has succeeded; otherwise nothing happens and no callback
            // fires.
            if (nativeDelegate != null) {
                nativeDelegate.showAd(activity, null, adInfo, serverExtra);
                return;
            }

            if (interstitialAD != null && adReady) {
                interstitialAD.show(activity);
            }
        } catch (Throwable e) {
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "catch ks presentVideoAd error " + e.getMessage()));
        }
    }

}
