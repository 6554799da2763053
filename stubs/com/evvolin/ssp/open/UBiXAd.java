/*
 * Part of the UBiX ad SDK stand-in: what its ad objects share. A load posts its result on the
 * main looper (an empty placement id fails with AdError.PLACEMENT_ID_EMPTY); the ad is a solid
 * orange view with the word "Ad", which reports exposure once it is on screen and a click when
 * tapped; a full-screen or splash ad closes itself after SHOW_MILLIS. Every ad bids PRICE.
 */
package com.evvolin.ssp.open;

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

public abstract class UBiXAd {
    /** The stand-in's bid, in fen. */
    public static final long PRICE = 100;
    public static final long SHOW_MILLIS = 5000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected Context context;
    protected String placementId;
    protected boolean valid;
    protected View adView;

    protected void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    protected void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /**
     * The load's error, or null when it can be served.
     */
    protected AdError loadError() {
        return TextUtils.isEmpty(placementId) ? new AdError(AdError.PLACEMENT_ID_EMPTY, "placement id is empty") : null;
    }

    /**
     * The placeholder ad: taps run onClick, and onExposed runs (posted) once it is on screen.
     */
    protected View makeAdView(Context context, final Runnable onClick, final Runnable onExposed) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFF57C00);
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

    protected void showFullScreen(Activity activity, View view) {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected void removeAdView() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    public long getPrice() {
        return PRICE;
    }

    public boolean isValid() {
        return valid;
    }

    public void winNotice(long secondPrice) {
    }

    public void lossNotice(UBiXAdLossInfo lossInfo) {
        valid = false;
    }

    public void destroy() {
        valid = false;
        removeAdView();
    }
}
