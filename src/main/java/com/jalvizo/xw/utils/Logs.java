package com.jalvizo.xw.utils;

import android.util.Log;

/**
 * The app's error-level log, under one tag.
 */
public class Logs {
    private static final String TAG = "Logs";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
