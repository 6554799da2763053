/*
 * Stand-in for the Sigmob SDK's SigmobLog (the log the mediation's adapters share): writes to
 * logcat under the tag "Sigmob".
 */
package com.czhj.sdk.logger;

import android.util.Log;

public class SigmobLog {
    private static final String TAG = "Sigmob";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
