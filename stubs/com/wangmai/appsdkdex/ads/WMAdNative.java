/*
 * Stand-in for the Wangmai ad SDK's native ad (see WMAdBase for how the stand-in serves ads): a
 * text ad titled "Ad" that the app draws and registers, or, as an express ad, the placeholder
 * view itself.
 */
package com.wangmai.appsdkdex.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wangmai.common.Ilistener.XAdNativeListener;
import com.wangmai.common.bean.WMAdSlot;

import java.util.List;

public class WMAdNative extends WMAdBase {
    private final XAdNativeListener listener;

    public WMAdNative(WMAdSlot slot, XAdNativeListener listener) {
        this.slot = slot;
        this.listener = listener;
    }

    public void load() {
        post(new Runnable() {
            @Override
            public void run() {
                String error = loadError();
                if (error != null) {
                    listener.onNoAd(error);
                    return;
                }
                ready = true;
                listener.onAdRequest();
            }
        });
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return "";
    }

    public String getActionText() {
        return "Open";
    }

    /**
     * The express ad's view, made once.
     */
    public View getExpressView(Context context) {
        if (adView == null) {
            adView = makeAdView(context, new Runnable() {
                @Override
                public void run() {
                    listener.onClick();
                }
            }, new Runnable() {
                @Override
                public void run() {
                    listener.onExposure();
                }
            });
        }
        return adView;
    }

    /**
     * The container reports exposure once on screen, the click views their clicks.
     */
    public void registerViews(ViewGroup container, List<View> clickViews) {
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onExposure();
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        if (clickViews != null) {
            for (View clickView : clickViews) {
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick();
                    }
                });
            }
        }
    }
}
