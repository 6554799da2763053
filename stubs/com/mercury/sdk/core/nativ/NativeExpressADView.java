/*
 * Stand-in for the Mercury ad SDK's NativeExpressADView (see core.PlaceholderAd for how the
 * stand-in serves ads): the express ad is itself the view; render puts the placeholder ad in it.
 */
package com.mercury.sdk.core.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.mercury.sdk.core.PlaceholderAd;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public int getEcpm() {
        return PlaceholderAd.ECPM;
    }

    public void render() {
        if (getChildCount() == 0) {
            View adView = PlaceholderAd.makeAdView(getContext(), new Runnable() {
                @Override
                public void run() {
                    listener.onADClicked(NativeExpressADView.this);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    listener.onADExposure(NativeExpressADView.this);
                }
            });
            addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(NativeExpressADView.this);
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
