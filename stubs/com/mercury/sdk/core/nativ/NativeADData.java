/*
 * Stand-in for the Mercury ad SDK's NativeADData (see core.PlaceholderAd for how the stand-in
 * serves ads): a text ad titled "Ad" with no images; the app draws it and binds its container,
 * which reports exposure once on screen and clicks of the click views.
 */
package com.mercury.sdk.core.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mercury.sdk.core.PlaceholderAd;
import com.mercury.sdk.core.config.VideoOption;

import java.util.ArrayList;
import java.util.List;

public class NativeADData {

    NativeADData() {
    }

    public int getECPM() {
        return PlaceholderAd.ECPM;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return "";
    }

    public String getCTAText() {
        return "Open";
    }

    public String getIconUrl() {
        return "";
    }

    /**
     * Image urls; the stand-in's text ads have none.
     */
    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public boolean isVideoAd() {
        return false;
    }

    public void bindAdToView(Context context, ViewGroup container, List<View> clickViews, final NativeADEventListener listener) {
        final Runnable exposed = new Runnable() {
            @Override
            public void run() {
                listener.onADExposed();
            }
        };
        if (container.isAttachedToWindow()) {
            PlaceholderAd.post(exposed);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    PlaceholderAd.post(exposed);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        if (clickViews != null) {
            for (View clickView : clickViews) {
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                    }
                });
            }
        }
    }

    /**
     * Puts the ad's media (the placeholder, as there is no video) into the layout.
     */
    public void bindMediaView(ViewGroup mediaLayout, VideoOption videoOption) {
        mediaLayout.removeAllViews();
        mediaLayout.addView(PlaceholderAd.makeAdView(mediaLayout.getContext(), new Runnable() {
            @Override
            public void run() {
            }
        }, new Runnable() {
            @Override
            public void run() {
            }
        }));
    }

    public void destroy() {
    }
}
