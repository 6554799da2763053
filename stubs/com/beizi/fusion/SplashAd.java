/*
 * Stand-in for the BeiZi ad SDK's SplashAd (see PlaceholderAd for how the stand-in serves ads):
 * shown into the app's container, it counts down totalTime in one-second ticks and then closes.
 */
package com.beizi.fusion;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    private final Context context;
    private final String adUnitId;
    private final AdListener listener;
    private final long totalTime;
    private boolean loaded;
    private View adView;
    private long remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining > 0) {
                listener.onAdTick(remaining);
                remaining -= 1000;
                PlaceholderAd.MAIN.postDelayed(this, 1000);
            } else {
                PlaceholderAd.remove(adView);
                listener.onAdClosed();
            }
        }
    };

    /**
     * skipView: the app's own skip button, or null for none.
     */
    public SplashAd(Context context, View skipView, String adUnitId, AdListener listener, long totalTime) {
        // skipView is not kept in this stub, so no skip button is wired and the splash only closes
        // when the countdown ends or cancel is called; the parameter note names it the app's skip
        // button.
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
        this.totalTime = totalTime;
    }

    /**
     * width and height are ignored in this stub; the ad view always fills its container with
     * MATCH_PARENT.
     */
    public void loadAd(int width, int height) {
        PlaceholderAd.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    listener.onAdFailedToLoad(PlaceholderAd.PLACEMENT_ID_EMPTY);
                    return;
                }
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public void show(ViewGroup container) {
        if (!loaded) {
            return;
        }
        loaded = false;
        adView = PlaceholderAd.makeAdView(context, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdShown();
                remaining = totalTime;
                tick.run();
            }
        });
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Stops the splash without a close callback.
     */
    public void cancel(Context context) {
        loaded = false;
        PlaceholderAd.MAIN.removeCallbacks(tick);
        PlaceholderAd.remove(adView);
    }
}
