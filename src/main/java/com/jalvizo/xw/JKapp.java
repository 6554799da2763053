/*
 * Tracks whether any activity of the app is visible, records the time when the last one stops, and
 * shows a splash ad when the app comes back to the foreground. onCreate calls
 * HookUtils.get().hookStartActivity() and then registers the lifecycle callbacks held in a field.
 * Those callbacks share the activityAount counter: onActivityStarted checks it and then increments
 * it, and onActivityStopped decrements it and checks it. Whether the ad is shown depends on
 * PluginUtils.get().unityData and on the activity that Container reports as top.
 */
package com.jalvizo.xw;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalvizo.xw.ads.AdsUtils;
import com.jalvizo.xw.hook.HookUtils;
import com.jalvizo.xw.utils.DateUtils;
import com.jalvizo.xw.utils.Logs;
import com.dalvirex.baseproject.Container;

public class JKapp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        HookUtils.get().hookStartActivity();
        // The callback object is built by a field initializer, so it already exists when onCreate
        // runs; from here on every activity start and stop passes through the counter below.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    /**
     * Counts activities that have started and not yet stopped; 0 means none is visible.
     */
    private int activityAount=0;
    public boolean isForeground=true;
    public Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {

        @Override
        public void onActivityStopped(Activity arg0) {
            // Example: A starts (1), B starts (2), A stops (1), B stops (0); only that last stop
            // marks the app as background and records the time through setSplashTime.
            activityAount--;
            if (activityAount == 0) {
                isForeground = false;
                AdsUtils.get().setSplashTime(DateUtils.getCurrTime());
            }
        }

        @Override
        public void onActivityStarted(Activity arg0) {
            // The check runs before the increment, so it fires on each change from 0 to 1,
            // including the very first start after launch.
            if(activityAount==0){
                isForeground=true;
                Logs.e("@@@### 开屏广告：unityData --- "+ PluginUtils.get().unityData+", splashAds --- "+ Container.get().getTop());
                // The ad is shown only when unityData is empty and the top activity exists and is
                // not a MainActivity.
                if(TextUtils.isEmpty(PluginUtils.get().unityData)) {
                    //非游戏跳转 & 跳转页面不是首页
                    if (Container.get().getTop() != null && !(Container.get().getTop() instanceof MainActivity)) {
                        AdsUtils.get().splashAds(Container.get().getTop(), true);
                    }
                }
            }
            activityAount++;
        }

        @Override
        public void onActivitySaveInstanceState(Activity arg0, Bundle arg1) {
        }

        @Override
        public void onActivityResumed(Activity arg0) {
        }

        @Override
        public void onActivityPaused(Activity arg0) {
        }

        @Override
        public void onActivityDestroyed(Activity arg0) {
        }

        @Override
        public void onActivityCreated(Activity arg0, Bundle arg1) {
        }
    };

}
