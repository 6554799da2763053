package com.wm.tobid;

import android.content.Context;

import com.velrilio.sdk.WMCustomController;
import com.wangmai.appsdkdex.WMAdSdk;
import com.wm.tobid.constant.WMTBAdapterConstant;

/**
 * Starts the Wangmai SDK once for all the adapters. The app token and key are kept in
 * WMTBAdapterConstant, so an adapter that finds the SDK not ready can start it again with them.
 */
public class SdkInitializer {
    private static final SdkInitializer INSTANCE = new SdkInitializer();
    private static volatile boolean sdkReady = false;

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public static boolean isSdkReady() {
        return sdkReady;
    }

    /**
     * The custom controller's OAID goes to the SDK; without a controller there is none.
     */
    public void init(Context context, String appToken, String appKey, WMCustomController customController, final WMAdSdk.IInitCallback callback) {
        WMTBAdapterConstant.appToken = appToken;
        WMTBAdapterConstant.appKey = appKey;
        String oaid = customController != null ? customController.getDevOaid() : null;
        WMAdSdk.init(context, appToken, appKey, oaid, new WMAdSdk.IInitCallback() {
            @Override
            public void onFail(String desc) {
                callback.onFail(desc);
            }

            @Override
            public void onSuccess() {
                sdkReady = true;
                callback.onSuccess();
            }
        });
    }
}
