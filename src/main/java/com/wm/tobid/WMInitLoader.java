/*
 * Initialises the ad network from a mediation custom-adapter proxy. initializeADN takes a JSON
 * string from the extra map and keeps the work off the UI thread. doInitializeADN parses an app
 * identifier and key from that string, and initWMSDK passes them to SdkInitializer together with
 * any custom controller from the mediation config. The outcome reaches the mediation layer through
 * callInitSuccess or callInitFail, either from the SDK callback or from a caught Throwable.
 */
package com.wm.tobid;

import android.content.Context;

import com.wangmai.appsdkdex.WMAdSdk;
import com.wangmai.common.utils.ThreadUtils;
import com.velrilio.sdk.WMAdConfig;
import com.velrilio.sdk.WMCustomController;
import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.custom.WMCustomAdapterProxy;
import com.wm.tobid.constant.WMTBAdapterConstant;
import com.wm.tobid.utils.AdapterLogUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * <pre>
 *      desc   : 用于ADN初始化
 * </pre>
 */

public class WMInitLoader extends WMCustomAdapterProxy {
    public static final String TAG = WMInitLoader.class.getSimpleName();

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }

    @Override
    public String getNetworkSdkVersion() {
        return WMTBAdapterConstant.NETWORK_SDK_VERSION;
    }

    @Override
    public void initializeADN(final Context context, final Map<String, Object> extra) {
        final String extraInfo = (String) extra.get(StringDecoder.decode("dvtupn`jogp"));
        AdapterLogUtils.release_d(TAG, StringDecoder.decode("jojujbmj{fBEO-")
                + Thread.currentThread().getName() + StringDecoder.decode("-") + WindMillAd.getVersion());
        // Initialisation is moved off the UI thread
        if (ThreadUtils.isUIThread(StringDecoder.decode("jojujbmj{fBEO"))){
            // The caller returns before init finishes, so the result arrives only through the
            // callbacks, on whichever thread they use.
            ThreadUtils.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    doInitializeADN(context, extraInfo);
                }
            });
        }else {
            doInitializeADN(context, extraInfo);
        }
    }

    /**
     * Every Throwable is caught here, including a JSON parse error, so a malformed payload becomes
     * callInitFail with code 90000 instead of an uncaught exception. The log setup runs first,
     * before anything can fail.
     */
    void doInitializeADN(Context context, String extraInfo) {
        try {
            AdapterLogUtils.initLog(context);
            JSONObject jsonObject = new JSONObject(extraInfo);
            // optString returns an empty string instead of null when a key is absent, so initWMSDK
            // always receives non-null strings.
            String appId = jsonObject.optString(StringDecoder.decode("bqqJe"));
            String appKey = jsonObject.optString(StringDecoder.decode("bqjLfz"));
            AdapterLogUtils.d(TAG, StringDecoder.decode("jojujbmj{fBEO;") + appId + StringDecoder.decode("-") + appKey);
            initWMSDK(context, appId, appKey);
        } catch (Throwable e) {
            AdapterLogUtils.e(TAG, StringDecoder.decode("xn!beo!joju!gbjm-") + e);
            callInitFail(90000, StringDecoder.decode("xn!beo!joju!gbjm-") + e.getMessage());
        }
    }

    /**
     * With no ad config from the mediation SDK, a null custom controller is passed on. onFail
     * reports the SDK's init-fail code, while a Throwable thrown synchronously by init is reported
     * with code 90000 instead.
     */
    void initWMSDK(Context context, String appToken, String appKey) {
        try {
            WMAdConfig adConfig = WindMillAd.sharedAds().getAdConfig();
            WMCustomController customController = null;
            if (adConfig != null) {
                customController = adConfig.getCustomController();
            }
            SdkInitializer.getInstance().init(context, appToken, appKey, customController, new WMAdSdk.IInitCallback() {
                @Override
                public void onFail(String desc) {
                    AdapterLogUtils.e(TAG, desc);
                    callInitFail(WindMillError.ERROR_INIT_FAIL.getErrorCode(), desc);
                }

                @Override
                public void onSuccess() {
                    callInitSuccess();
                }

            });
        } catch (Throwable e) {
            AdapterLogUtils.e(TAG, StringDecoder.decode("xn!beo!joju!gbjm-") + e);
            callInitFail(90000, StringDecoder.decode("xn!beo!joju!gbjm-") + e);
        }
    }

    /**
     * Privacy status changes have no effect on this adapter.
     */
    @Override
    public void notifyPrivacyStatusChange() {

    }
}
