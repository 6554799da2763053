/*
 * Part of the Wangmai ad SDK stand-in: what its ads share. A load posts its result on the main
 * looper (an empty slot id fails with onNoAd); the ad is a solid green view with the word "Ad",
 * which reports exposure once it is on screen and a click when tapped; a full-screen or splash ad
 * closes itself after SHOW_MILLIS. Every ad bids ECPM.
 */
package com.wangmai.appsdkdex.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wangmai.common.bean.WMAdSlot;

import java.util.Map;

public abstract class WMAdBase {
    /** The stand-in's bid, in yuan per thousand. */
    public static final double ECPM = 1.0;
    public static final long SHOW_MILLIS = 5000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected WMAdSlot slot;
    protected boolean ready;
    protected View adView;

    protected void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    protected void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /**
     * The load's error text, or null when it can be served.
     */
    protected String loadError() {
        return slot == null || TextUtils.isEmpty(slot.getSlotId()) ? "slot id is empty" : null;
    }

    /**
     * Taps run onClick; onExposed runs (posted) once the view is on screen.
     */
    protected View makeAdView(Context context, final Runnable onClick, final Runnable onExposed) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF388E3C);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.run();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(onExposed);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    protected void showFullScreen(Activity activity) {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected void removeAdView() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public double getECPM() {
        return ECPM;
    }

    public void sendWinNotificationWithInfo(Map<String, Object> info) {
    }

    public void destroy() {
        ready = false;
        removeAdView();
    }
}
