/*
 * Wraps a Mercury BannerAD as a WindMill custom banner, or hands the whole flow to
 * NativeRenderDelegate when the server picks native template 7002001. getBiddingToken may create
 * the BannerAD early so that loadAd reuses it. loadAd sizes the banner and starts either a bidding
 * load with the header-bidding response (type 0) or a plain load. The shared bannerListener turns
 * SDK events into load, show, click and close callbacks, and the adLoaded flag it sets backs
 * isReady.
 */
package com.velrilio.bayes;

import android.content.Context;
import android.view.View;

import com.czhj.sdk.logger.SigmobLog;
import com.mercury.sdk.core.banner.BannerAD;
import com.mercury.sdk.core.banner.BannerADListener;
import com.mercury.sdk.core.config.ADSize;
import com.mercury.sdk.util.ADError;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMBidUtil;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.custom.WMCustomBannerAdapter;
import com.velrilio.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

public class BayesBannerAdapter extends WMCustomBannerAdapter {
    /**
     * Set true only in onADReceived, and reset at each loadAd and in onNoAD. It is ignored once a
     * native delegate exists.
     */
    private boolean adLoaded = false;
    private final String simpleName = getClass().getSimpleName();
    private BannerAD bannerAD;
    /**
     * Non-null only after a load chose native template rendering. From then on, the view, the
     * channel object and readiness all come from the delegate.
     */
    private NativeRenderDelegate nativeDelegate;

    @Override
    public void destroyAd() {
        if (null != bannerAD){
            bannerAD.destroy();
            bannerAD = null;
        }
    }

    @Override
    public View getBannerView() {
        if (nativeDelegate != null) {
            return nativeDelegate.getBannerView();
        }
        WMLogUtil.d(this.simpleName + "-----getBannerView" + (bannerAD != null));
        if (null != bannerAD){
            bannerAD.showAD();
        }
        return bannerAD;
    }

    @Override
    public Map<String, String> getBiddingToken(Context context, Map<String, Object> adInfo, Map<String, Object> serverBiddingInfo) {
        String codeId = (String) serverBiddingInfo.get("placementId");
        bannerAD = new BannerAD(context, codeId, bannerListener);
        return BayesAdapterProxy.getBiddingToken(bannerAD.getSDKInfo());
    }

    @Override
    public Object getChannelObject() {
        if (nativeDelegate != null) {
            return nativeDelegate.getChannelObject();
        }
        return bannerAD;

    }

    @Override
    public Map<String, Object> getMediaExtraOption() {
        if (bannerAD != null) {
            return new HashMap<>();
        }
        return null;
    }

    @Override
    public boolean isReady() {
        try {
            if (nativeDelegate != null) {
                return nativeDelegate.isReady();
            }
            return adLoaded;
        } catch (Throwable e) {
            SigmobLog.e("GDT isReady error", e);
        }
        return false;
    }

    @Override
    public void loadAd(Context context, final Map<String, Object> localExtra, final Map<String, Object> serverExtra) {
        try {
            adLoaded = false;
            int width = 0, height = 0;
            try {
                if (null != localExtra) {
                    Object objWidth = localExtra.get("ad_key_width");
                    // The size from local extras counts only when both values are non-zero
                    // Integers. A value of another type throws, and the inner catch only logs it.
                    width = (objWidth != null && (int) objWidth != 0) ? (int) objWidth : 0;
                    Object objHeight = localExtra.get("ad_key_height");
                    height = (objHeight != null && (int) objHeight != 0) ? (int) objHeight : 0;
                }
                // When either side is 0, both sides come from the server adSize string split at
                // the first x, so "320x50" gives 320 and 50. A missing string throws into the
                // inner catch and can leave the size at 0.
                if (width == 0 || height == 0) {
                    String sdkSupportAdSize = (String) serverExtra.get("adSize");
                    width = WMBidUtil.parseInt(sdkSupportAdSize.substring(0, sdkSupportAdSize.indexOf("x")));
                    height = WMBidUtil.parseInt(sdkSupportAdSize.substring(sdkSupportAdSize.indexOf("x") + 1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String codeId = (String) serverExtra.get("placementId");
            SigmobLog.i(this.simpleName + "---loadAd: localExtra " + codeId + localExtra + "  serverExtra: " + serverExtra + " " + width + " " + height);
            // nativeRenderType is written into serverExtra before the template check, so the
            // delegate receives it too.
            serverExtra.put("nativeRenderType", "0");
            if ("7002001".equals(serverExtra.get("nativeTemplateId"))){
                nativeDelegate = new NativeRenderDelegate(3);
                nativeDelegate.loadAd(context, this, localExtra, serverExtra);
                return;
            }
            // Reuses the object from getBiddingToken when one is present. destroyAd clears the
            // field, so the next load builds a fresh object.
            if (null == bannerAD) {
                bannerAD = new BannerAD(context, codeId, bannerListener);
            }
            ADSize adSize = new ADSize(width, height);
            bannerAD.setAdSize(adSize);

            int biddingType = getBiddingType();
            if (biddingType == 0) {  // 优先检测服务端设置的竞价类型（当前请求的广告）
                bannerAD.loadBiddingAd(getHbResponseStr());
            } else {
                bannerAD.loadOnly();
            }
        } catch (Throwable throwable) {
            SigmobLog.i(this.getClass().getSimpleName() + " catch throwable " + throwable);
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),
                    throwable.getMessage()));
        }
    }

    @Override
    public void notifyBiddingResult(boolean isWinBidding, String token, Map<String, Object> content) {
    }

    BannerADListener bannerListener = new BannerADListener() {


        @Override
        public void onADReceived() {
            adLoaded = true;

            // For bidding type 1, the network's ECPM is reported as the bid price before the load
            // success.
            if (null != bannerAD && getBiddingType() == 1){
                BidPrice bidPrice = new BidPrice(String.valueOf(bannerAD.getEcpm()));
                callLoadBiddingSuccess(bidPrice);
            }
            callLoadSuccess();
        }

        @Override
        public void onNoAD(ADError adError) {
            adLoaded = false;
            // A null error still produces a load failure, with an empty message.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), adError != null ? adError.msg : ""));
        }

        @Override
        public void onADExposure() {
            callBannerAdShow();
        }

        @Override
        public void onADClicked() {
            callBannerAdClick();
        }

        @Override
        public void onADLeftApplication() {

        }

        @Override
        public void onADClosed() {
            callBannerAdClosed();
        }
    };

}
