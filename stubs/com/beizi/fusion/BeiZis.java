/*
 * Stand-in for the BeiZi ad SDK's BeiZis: SDK init and switches (kept; no service is reached).
 */
package com.beizi.fusion;

import android.content.Context;

public class BeiZis {
    private static String appId;
    private static BeiZiCustomController customController;
    private static boolean supportPersonalized = true;

    public static void init(Context context, String appId, BeiZiCustomController customController) {
        BeiZis.appId = appId;
        BeiZis.customController = customController;
    }

    public static void setSupportPersonalized(boolean support) {
        supportPersonalized = support;
    }
}
