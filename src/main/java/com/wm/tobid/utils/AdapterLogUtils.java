package com.wm.tobid.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * The Wangmai adapters' log. release_d, w and e always write; d and i only in a debuggable app
 * (known after initLog).
 */
public class AdapterLogUtils {
    private static boolean debug = false;

    public static void initLog(Context context) {
        debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void release_d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void d(String tag, String message) {
        if (debug) {
            Log.d(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (debug) {
            Log.i(tag, message);
        }
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
