/*
 * Part of the Mercury ad SDK stand-in: what its ads share. A load posts its result on the main
 * looper (an empty placement id fails with ADError.PLACEMENT_ID_EMPTY); the ad is a solid blue
 * view with the word "Ad", which reports exposure once it is on screen and a click when tapped;
 * a full-screen ad closes itself after SHOW_MILLIS. Every ad bids ECPM.
 */
package com.mercury.sdk.core;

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

import com.mercury.sdk.util.ADError;

public class PlaceholderAd {
    /** The stand-in's bid, in fen. */
    public static final int ECPM = 100;
    public static final long SHOW_MILLIS = 5000;
    public static final String SDK_INFO = "mercury-stand-in";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /**
     * The load's error, or null when it can be served.
     */
    public static ADError loadError(String placementId) {
        return TextUtils.isEmpty(placementId) ? new ADError(ADError.PLACEMENT_ID_EMPTY, "placement id is empty") : null;
    }

    /**
     * Taps run onClick; onExposed runs (posted) once the view is on screen.
     */
    public static TextView makeAdView(Context context, final Runnable onClick, final Runnable onExposed) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF1976D2);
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

    public static void showFullScreen(Activity activity, View view) {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void remove(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
