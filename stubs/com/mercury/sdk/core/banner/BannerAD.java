/*
 * Stand-in for the Mercury ad SDK's BannerAD (see core.PlaceholderAd for how the stand-in serves
 * ads): the banner is itself the view; showAD puts the placeholder ad in it.
 */
package com.mercury.sdk.core.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.mercury.sdk.core.PlaceholderAd;
import com.mercury.sdk.core.config.ADSize;
import com.mercury.sdk.util.ADError;

public class BannerAD extends FrameLayout {
    private final String placementId;
    private final BannerADListener listener;
    private boolean loaded;

    public BannerAD(Context context, String placementId, BannerADListener listener) {
        super(context);
        this.placementId = placementId;
        this.listener = listener;
    }

    public String getSDKInfo() {
        return PlaceholderAd.SDK_INFO;
    }

    /**
     * A size of 0 leaves the banner to its container's size.
     */
    public void setAdSize(ADSize adSize) {
        if (adSize.getWidth() > 0 && adSize.getHeight() > 0) {
            setLayoutParams(new LayoutParams(adSize.getWidth(), adSize.getHeight()));
        }
    }

    public int getEcpm() {
        return PlaceholderAd.ECPM;
    }

    public void loadOnly() {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                ADError error = PlaceholderAd.loadError(placementId);
                if (error != null) {
                    listener.onNoAD(error);
                    return;
                }
                loaded = true;
                listener.onADReceived();
            }
        });
    }

    /**
     * Loads the ad that a server bid won; without a bid response there is none.
     */
    public void loadBiddingAd(String bidResponse) {
        if (TextUtils.isEmpty(bidResponse)) {
            PlaceholderAd.post(new Runnable() {
                @Override
                public void run() {
                    listener.onNoAD(new ADError(ADError.NOT_LOADED, "no bid response"));
                }
            });
        } else {
            loadOnly();
        }
    }

    /**
     * Puts the loaded ad into this view, once.
     */
    public void showAD() {
        if (!loaded || getChildCount() > 0) {
            return;
        }
        View adView = PlaceholderAd.makeAdView(getContext(), new Runnable() {
            @Override
            public void run() {
                listener.onADClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onADExposure();
            }
        });
        addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void destroy() {
        loaded = false;
        removeAllViews();
    }
}
