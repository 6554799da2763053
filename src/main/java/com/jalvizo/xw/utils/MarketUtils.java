package com.jalvizo.xw.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens this app's page in an app store.
 */
public class MarketUtils {

    private static MarketUtils instance;

    private MarketUtils() {
    }

    public static MarketUtils get() {
        if (instance == null) {
            synchronized (MarketUtils.class) {
                if (instance == null) {
                    instance = new MarketUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Lets the system pick among the installed stores; with none, says so in a toast. The store is
     * looked up before the start, so a missing one never reaches startActivity.
     */
    public void startMarket(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            ToastUtils.toastShort(activity, "未找到应用市场");
        }
    }

    /**
     * Opens appUrl, the listing, in the store app marketPackageName when that is given; appMarket
     * only names the store. Without that store, or without appUrl, it falls back to
     * startMarket(activity).
     */
    public void startMarket(Activity activity, String appUrl, String appMarket, String marketPackageName) {
        if (TextUtils.isEmpty(appUrl)) {
            startMarket(activity);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
        if (!TextUtils.isEmpty(marketPackageName)) {
            intent.setPackage(marketPackageName);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            startMarket(activity);
        }
    }
}
