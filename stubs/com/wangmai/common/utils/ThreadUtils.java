/*
 * Stand-in for the Wangmai ad SDK's ThreadUtils: the main thread's handler and a small thread
 * pool.
 */
package com.wangmai.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    public static final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    /**
     * Whether the caller runs on the main thread; tag names the caller.
     */
    public static boolean isUIThread(String tag) {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    public static void runOnThreadPool(Runnable runnable) {
        POOL.execute(runnable);
    }
}
