package com.wm.tobid.constant;

import com.wangmai.appsdkdex.WMAdSdk;

/**
 * Values shared by the Wangmai adapters.
 */
public class WMTBAdapterConstant {
    public static final String NETWORK_SDK_VERSION = WMAdSdk.SDK_VERSION;
    /**
     * The key in custom_info that says whether a native ad source is express ("2") or
     * self-rendered ("1"), the same key that MerakCustomNativeAdapter reads.
     */
    public static final String IS_EXPRESS_AD = "isExpressAd";
    /** The app token and key of the last SDK init (see SdkInitializer); null before it. */
    public static String appToken;
    public static String appKey;
}
