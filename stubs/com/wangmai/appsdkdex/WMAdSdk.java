/*
 * Stand-in for the Wangmai ad SDK's WMAdSdk: SDK init. No service is reached: an init with an
 * empty app token or key fails, any other succeeds (posted on the main looper).
 */
package com.wangmai.appsdkdex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class WMAdSdk {
    public static final String SDK_VERSION = "stand-in";

    public static void init(Context context, final String appToken, final String appKey, String oaid, final IInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appToken) || TextUtils.isEmpty(appKey)) {
                    callback.onFail("app token or key is empty");
                } else {
                    callback.onSuccess();
                }
            }
        });
    }

    public interface IInitCallback {

        void onSuccess();

        void onFail(String desc);
    }
}
