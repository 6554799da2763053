/*
 * Stand-in for the UBiX ad SDK's self-rendered NativeAd (see UBiXAd for how the stand-in serves
 * ads): a text ad titled "Ad" with no images; the app draws it and registers its views, the
 * container reporting exposure and the click views clicks.
 */
package com.evvolin.ssp.open.nativee;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.evvolin.ssp.open.UBiXAd;

import java.util.ArrayList;
import java.util.List;

public class NativeAd extends UBiXAd {
    private UBiXNativeVideoListener videoListener;
    private UBiXNativeAdDownloadListener downloadListener;

    NativeAd(Context context) {
        this.context = context;
        this.valid = true;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return "";
    }

    public String getActionButtonText() {
        return "Open";
    }

    public String getAppIcon() {
        return "";
    }

    /**
     * The "ad" mark: a small solid orange image.
     */
    public Drawable getAdLogo() {
        Bitmap logo = Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
        logo.eraseColor(0xFFF57C00);
        return new BitmapDrawable(context.getResources(), logo);
    }

    /**
     * 1 one image, 2 three images, 3 video; the stand-in's text ads are 0.
     */
    public int getCreativeType() {
        return 0;
    }

    public List<UBiXImage> getImageList() {
        return new ArrayList<>();
    }

    public View getMediaView() {
        return makeAdView(context, new Runnable() {
            @Override
            public void run() {
            }
        }, new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void setVideoListener(UBiXNativeVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public boolean isDownloadAd() {
        return false;
    }

    public void setDownloadListener(UBiXNativeAdDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void registerViews(ViewGroup container, List<View> clickViews, View closeView, final UBiXNativeInteractionListener listener) {
        final Runnable exposed = new Runnable() {
            @Override
            public void run() {
                listener.onAdExposed();
            }
        };
        if (container.isAttachedToWindow()) {
            post(exposed);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    post(exposed);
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
                        listener.onAdClicked(v);
                    }
                });
            }
        }
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClosed();
                }
            });
        }
    }
}
