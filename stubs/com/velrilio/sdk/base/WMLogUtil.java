/*
 * Stand-in for the WindMill mediation SDK's WMLogUtil: the mediation's log, written to logcat
 * under the tag "WindMill". WindMillAd.setDebugEnable switches the debug lines.
 */
package com.velrilio.sdk.base;

import android.util.Log;

public class WMLogUtil {
    private static final String TAG = "WindMill";
    public static boolean isEnableLog = false;

    public static void d(String message) {
        if (isEnableLog) {
            Log.d(TAG, message);
        }
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }
}
