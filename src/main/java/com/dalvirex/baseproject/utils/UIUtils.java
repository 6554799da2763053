/*
 * Holds process-wide values set by init(): the application context, display density, screen size
 * in pixels and status-bar height. The dp conversions and toasts read them, so init must run
 * first; before that, density stays 1, the sizes stay 0 and the context is null.
 */
package com.dalvirex.baseproject.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.File;

/**
 * Screen metrics and the application context, read once by init(); toasts on the main thread.
 */
public class UIUtils {
    private static Context context;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    public static float density = 1;
    public static int width;
    public static int height;
    public static int statusHeight;

    public static void init(Context ctx) {
        // Keeps the application context rather than ctx, so the static field does not hold on to
        // an activity.
        context = ctx.getApplicationContext();
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        density = metrics.density;
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        int id = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, which gives a status height
        // of 0.
        statusHeight = id > 0 ? ctx.getResources().getDimensionPixelSize(id) : 0;
    }

    public static Context getContext() {
        return context;
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * density + 0.5f);
    }

    public static int px2dip(float px) {
        return (int) (px / density + 0.5f);
    }

    public static int dp(float dp) {
        return dip2px(dp);
    }

    /**
     * The app's private data folder, where the question bank and pictures are kept.
     */
    public static String getJKDataDir(Context ctx) {
        // The parent of getFilesDir() is the app's data root, one level above "files".
        File dir = ctx.getFilesDir().getParentFile();
        return dir.getAbsolutePath();
    }

    public static void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Like showToast, from any thread.
     */
    public static void showToastSafe(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast(msg);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showToast(msg);
                }
            });
        }
    }
}
