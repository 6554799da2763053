/*
 * Connects the Mercury ad SDK to the WindMill mediation layer and holds helpers that the banner,
 * interstitial and native adapters share. initializeADN reads the app ID and API key. It then
 * registers a privacy controller that defers to the host's WMCustomController when one is
 * configured, and initializes the SDK between callInitBefore and callInitSuccess. The static
 * helpers convert bidding data: getBiddingToken wraps an SDK info string as a token map,
 * castBiddingInfo turns a win or loss into bid-notice keys, and getRequestId pulls a request ID
 * out of server extras.
 */
package com.velrilio.bayes;

import android.content.Context;
import android.text.TextUtils;

import com.czhj.sdk.logger.SigmobLog;
import com.mercury.sdk.core.config.MercuryAD;
import com.mercury.sdk.core.config.MercuryPrivacyController;
import com.velrilio.sdk.WMAdConfig;
import com.velrilio.sdk.WMCustomController;
import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMBidUtil;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.custom.WMCustomAdapterProxy;

import java.util.HashMap;
import java.util.Map;

public class BayesAdapterProxy extends WMCustomAdapterProxy {

    /**
     * Host-supplied privacy controller captured during initializeADN. It stays null when the host
     * set none, and the anonymous privacy controller below reads it on every call rather than
     * copying its values.
     */
    private WMCustomController customController;
    private String logTag = BayesAdapterProxy.class.getSimpleName();

    /**
     * 通用参数转换，用于竞胜回调
     *
     * @param isWin
     * @param map
     */
    public static Map<String, Object> castBiddingInfo(boolean isWin, Map<String, String> map) {

        Map<String, Object> bidNoticeInfo = new HashMap<>();

        if (isWin) {
            // WIN_ECPM is preferred. When that value is empty or absent, WINNER_ECPM is used
            // instead, so bidEcpm is null only if both are missing. The map itself must be
            // non-null.
            String sWinEcpm = map.get(TextUtils.isEmpty(map.get(WMBidUtil.WIN_ECPM)) ? WMBidUtil.WINNER_ECPM : WMBidUtil.WIN_ECPM);
            bidNoticeInfo.put("bidEcpm", sWinEcpm);
            SigmobLog.i("---notifyBiddingResult---castBiddingInfo---isWin:"+map.get(WMBidUtil.LOSS_ECPM));

            // The loss price falls back to the WIN_ECPM value when LOSS_ECPM is empty, so a notice
            // without a loss price reports the winning price in both keys.
            String sLoseEcpm = map.get(TextUtils.isEmpty(map.get(WMBidUtil.LOSS_ECPM)) ? WMBidUtil.WIN_ECPM : WMBidUtil.LOSS_ECPM);
            bidNoticeInfo.put("lossBidEcpm", sLoseEcpm);

        } else {
            String lossReason = map.get((WMBidUtil.REASON));
            int reasonCode;
            if (!TextUtils.isEmpty(lossReason)) {
                // Reason strings map to fixed codes: "900" to 0, "202" to 1, "204" to 3 and "304"
                // to 4. "203", any other string and a missing or empty reason all give 2. For
                // example, REASON "304" yields {adExposureFailedReasonCode=4}.
                switch (lossReason) {
                    case "900":
                        reasonCode = 0;
                        break;
                    case "202":
                        reasonCode = 1;
                        break;
                    case "204":
                        reasonCode = 3;
                        break;
                    case "304":
                        reasonCode = 4;
                        break;
                    case "203":
                    default:
                        reasonCode = 2;
                }

            } else {
                reasonCode = 2;
            }
            bidNoticeInfo.put("adExposureFailedReasonCode", reasonCode);
        }

        return bidNoticeInfo;
    }


    /**
     * Wraps the SDK info string as the bidding token under the key sdkInfo. A null or empty string
     * yields null, so no token is offered.
     */
    public static Map<String, String> getBiddingToken(String info) {
        WMLogUtil.d("------getBiddingToken info " + info);
        if (!TextUtils.isEmpty(info)) {
            Map<String, String> deviceMap = new HashMap<>();
            deviceMap.put("sdkInfo", info);
            return deviceMap;
        }
        return null;
    }

    /**
     * Returns the llsid entry as a string under request_id, so llsid 123 gives {request_id="123"}.
     * A null map or a missing entry returns null.
     */
    public static Map<String, Object> getRequestId(Map<String, Object> serverExtra) {

        if (serverExtra != null) {

            Object sdkParam = serverExtra.get("llsid");
            WMLogUtil.i("KuaiShouAdapterProxy------getRequestId " + sdkParam);
            if (sdkParam != null) {
                Map<String, Object> option = new HashMap<String, Object>();
                option.put("request_id", sdkParam.toString());
                WMLogUtil.i("KuaiShouAdapterProxy------option " + option);
                return option;
            }
        } else {
            WMLogUtil.i("KuaiShouAdapterProxy------getRequestId map null ");
        }
        return null;
    }

    /**
     * Returns null at the network level. The banner and interstitial adapters build their own
     * tokens from their ad objects.
     */
    @Override
    public Map<String, String> getBiddingToken(Context context, Map<String, Object> requestInfo, Map<String, Object> mixAdInfo) {
        return null;
    }

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }

    @Override
    public int getAdapterSdkVersion() {
        return 39000;
    }

    @Override
    public String getNetworkSdkVersion() {
        return MercuryAD.getVersion();
    }

    @Override
    public void initializeADN(Context context, Map<String, Object> info) {
        // Any throwable in this block is reported through callInitFail with the adapter load error
        // code. This includes a ClassCastException when appId or apiKey is not a String.
        try {
            String appID = (String) info.get("appId");
            String apiKey = (String) info.get("apiKey");
            WMLogUtil.i(logTag + "---initializeADN:" + appID);
            WMAdConfig adConfig = WindMillAd.sharedAds().getAdConfig();
            if (adConfig != null && adConfig.getCustomController() != null) {
                customController = adConfig.getCustomController();
            }
            // Each override asks the host controller when it is set and otherwise uses the SDK
            // default from super. getDevGaid always uses the default.
            MercuryPrivacyController mercuryPrivacyController =  new MercuryPrivacyController() {
                @Override
                public final boolean isCanUsePhoneState() {
                    if (null != customController){
                        return customController.isCanUsePhoneState();
                    }
                    return super.isCanUsePhoneState();
                }

                @Override
                public final String getDevImei() {
                    if(null != customController){
                        return customController.getDevImei();
                    }
                    return super.getDevImei();
                }

                @Override
                public final String getDevGaid() {
                    return super.getDevGaid();
                }

                @Override
                public final String getDevAndroidID() {
                    if(null != customController){
                        return customController.getAndroidId();
                    }
                    return super.getDevAndroidID();
                }

                @Override
                public final boolean isCanUseWifiState() {
                    if(null != customController){
                        return customController.isCanUseWifiState();
                    }
                    return super.isCanUseWifiState();
                }

                @Override
                public final String getDevMac() {
                    if(null != customController){
                        return customController.getMacAddress();
                    }
                    return super.getDevMac();
                }

                @Override
                public final String getDevOaid() {
                    if(null != customController){
                        return customController.getDevOaid();
                    }
                    return super.getDevOaid();
                }
            };
            // The privacy controller and the debug flag are set before initSDK, so they are in
            // place when initialization runs. The debug flag follows the mediation log switch.
            MercuryAD.setMercuryPrivacyCustomController(mercuryPrivacyController);
            MercuryAD.setDebug(WMLogUtil.isEnableLog);
            // callInitBefore, initSDK and callInitSuccess run in this order. Success is signalled
            // as soon as initSDK returns without throwing.
            callInitBefore(null);
            MercuryAD.initSDK(context, appID, apiKey);
            callInitSuccess();
        } catch (Throwable e) {
            e.printStackTrace();
            callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage());
        }
    }

    @Override
    public void notifyPrivacyStatusChange() {

    }
}
