/*
 * A single ShareUtils is created on the first get() and kept in a static field. Each share() call
 * builds a new ShareAction on the PluginUtils.app() context and wraps the URL as a UMWeb page. The
 * one shareListener of the instance is attached to every share, and it writes each of its four
 * callbacks to Logs.e along with the platform.
 */
package com.jalvizo.xw.utils;

import com.jalvizo.xw.PluginUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a link through UMeng to the platform that Dart picked (the "share" channel call), from
 * the Flutter host activity. The outcome is only logged.
 */
public class ShareUtils {
    private static ShareUtils instance;

    private ShareUtils() {
    }

    /**
     * The outer null check skips the lock once the instance exists, and the inner check stops a
     * second thread that waited on the lock from creating another instance.
     */
    public static ShareUtils get() {
        if (instance == null) {
            synchronized (ShareUtils.class) {
                if (instance == null) {
                    instance = new ShareUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Every call starts a fresh ShareAction, so no state carries over from an earlier share apart
     * from the shared listener.
     */
    public void share(SHARE_MEDIA platform, String url) {
        new ShareAction(PluginUtils.app())
                .setPlatform(platform)
                .withMedia(new UMWeb(url))
                .setCallback(shareListener)
                .share();
    }

    /**
     * This listener is set when the single instance is constructed, so it exists before any
     * share() can attach it.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Logs.e("share start platform = " + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logs.e("share done platform = " + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Logs.e("share failed platform = " + platform + ", error = " + t);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Logs.e("share cancelled platform = " + platform);
        }
    };
}
