/*
 * Stand-in for UMeng's analytics set-up, com.umeng.commonsdk.UMConfigure (a statistics service,
 * not rebuilt). preInit only notes the app key and channel; nothing is collected or sent.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static void preInit(Context context, String appkey, String channel) {
        Log.i("UMConfigure", "preInit appkey = " + appkey + ", channel = " + channel);
    }
}
