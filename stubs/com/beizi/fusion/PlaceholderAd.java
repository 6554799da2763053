/*
 * Part of the BeiZi ad SDK stand-in: what its ads share. A load posts its result on the main
 * looper (an empty ad unit id fails with PLACEMENT_ID_EMPTY); the ad is a solid purple view with
 * the word "Ad", which reports exposure once it is on screen and a click when tapped.
 */
package com.beizi.fusion;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class PlaceholderAd {
    static final int PLACEMENT_ID_EMPTY = 10001;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    static View makeAdView(Context context, final Runnable onClick, final Runnable onExposed) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF7B1FA2);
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
                MAIN.post(onExposed);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    static void remove(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
