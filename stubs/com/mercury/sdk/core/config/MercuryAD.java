/*
 * Stand-in for the Mercury ad SDK's MercuryAD: SDK init and switches (kept; no service is
 * reached).
 */
package com.mercury.sdk.core.config;

import android.content.Context;

public class MercuryAD {
    private static MercuryPrivacyController privacyController;
    private static boolean debug;
    private static String appId;
    private static String apiKey;

    public static String getVersion() {
        return "stand-in";
    }

    public static void setMercuryPrivacyCustomController(MercuryPrivacyController controller) {
        privacyController = controller;
    }

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    public static void initSDK(Context context, String mediaId, String mediaKey) {
        appId = mediaId;
        apiKey = mediaKey;
    }
}
