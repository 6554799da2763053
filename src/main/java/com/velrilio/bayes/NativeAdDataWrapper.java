/*
 * Every content getter reads the wrapped NativeADData directly, so that data must not be null.
 * connectAdToView asks the render for a layout chosen by getAdPatternType and places the result in
 * the container. The Mercury event listener of bindViewForInteraction forwards each exposure and
 * click twice, first to the host's interaction listener and then to the adapter. serverExtra is
 * read only when the media view is bound.
 */
package com.velrilio.bayes;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mercury.sdk.core.config.VideoOption;
import com.mercury.sdk.core.nativ.NativeADData;
import com.mercury.sdk.core.nativ.NativeADEventListener;
import com.velrilio.sdk.natives.WMNativeAdContainer;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.natives.WMNativeAdRender;

import java.util.List;
import java.util.Map;

/**
 * Wraps one self-rendered Mercury NativeADData as WindMill's WMNativeAdData. The host draws it
 * with connectAdToView or bindViewForInteraction; exposure and click go to the interaction
 * listener and then to the adapter. serverExtra gives the video options of the ad source.
 */
public class NativeAdDataWrapper extends WMNativeAdData {
    /**
     * When adapter is null, the network id is 0 and exposure and click reach neither the listener
     * nor an adapter.
     */
    private BayesNativeAdAdapter adapter;
    private NativeADData nativeADData;
    private Map<String, Object> serverExtra;
    private NativeAdInteractionListener interactionListener;

    public NativeAdDataWrapper(BayesNativeAdAdapter adapter, NativeADData nativeADData, Map<String, Object> serverExtra) {
        this.adapter = adapter;
        this.nativeADData = nativeADData;
        this.serverExtra = serverExtra;
    }

    @Override
    public String getTitle() {
        return nativeADData.getTitle();
    }

    @Override
    public String getDesc() {
        return nativeADData.getDesc();
    }

    @Override
    public String getCTAText() {
        return nativeADData.getCTAText();
    }

    @Override
    public String getIconUrl() {
        return nativeADData.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        return nativeADData.getImgList();
    }

    /**
     * Video 4, three or more images 3, one image 2, else 0.
     */
    @Override
    public int getAdPatternType() {
        // Video is checked first, so a video ad that also has three images is still 4. One or two
        // images give 2, and no images give 0.
        if (nativeADData.isVideoAd()) {
            return 4;
        }
        int images = nativeADData.getImgList().size();
        if (images >= 3) {
            return 3;
        }
        return images > 0 ? 2 : 0;
    }

    @Override
    public int getNetworkId() {
        return adapter != null ? adapter.getChannelId() : 0;
    }

    @Override
    public void connectAdToView(Activity activity, WMNativeAdContainer container, WMNativeAdRender render) {
        if (render != null) {
            // The render receives the pattern type so it can choose a layout, and it then fills
            // that layout from this object.
            View adView = render.createView(activity, getAdPatternType());
            render.renderAdView(adView, this);
            if (container != null) {
                // The container is emptied first, so it holds only this ad's view. Without a
                // render, nothing is added at all.
                container.removeAllViews();
                container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * view must be a ViewGroup; its exposure and the clicks of clickViews are reported.
     */
    @Override
    public void bindViewForInteraction(Context context, View view, List<View> clickViews, List<View> creativeViews, View dislikeView) {
        nativeADData.bindAdToView(context, (ViewGroup) view, clickViews, new NativeADEventListener() {
            @Override
            public void onADExposed() {
                // The host's listener hears the exposure before the adapter reports the ad as
                // shown, and clicks follow the same order.
                if (interactionListener != null && adapter != null) {
                    interactionListener.onADExposed(adapter.getAdInFo());
                }
                if (adapter != null) {
                    adapter.callNativeAdShow(NativeAdDataWrapper.this);
                }
            }

            @Override
            public void onADClicked() {
                if (interactionListener != null && adapter != null) {
                    interactionListener.onADClicked(adapter.getAdInFo());
                }
                if (adapter != null) {
                    adapter.callNativeAdClick(NativeAdDataWrapper.this);
                }
            }
        });
    }

    /**
     * Loads the images into the views, pairing them up to the shorter list.
     */
    @Override
    public void bindImageViews(Context context, List<ImageView> imageViews, int defaultImageRes) {
        List<String> urls = nativeADData.getImgList();
        // With three URLs and two image views, only the first two URLs are loaded, into views 0
        // and 1.
        for (int i = 0; i < Math.min(urls.size(), imageViews.size()); i++) {
            RequestOptions options = new RequestOptions();
            // The same resource is shown while an image loads and when it fails.
            options.placeholder(defaultImageRes);
            options.error(defaultImageRes);
            Glide.with(context).load(urls.get(i)).apply(options).into(imageViews.get(i));
        }
    }

    /**
     * The video plays muted unless the ad source's "autoPlayMuted" is "0".
     */
    @Override
    public void bindMediaView(Context context, ViewGroup mediaLayout) {
        // A null serverExtra, a missing key or any other value mutes the video. It must be the
        // String "0", because an Integer 0 does not equal "0" and so still gives muted.
        boolean muted = serverExtra == null || !"0".equals(serverExtra.get("autoPlayMuted"));
        nativeADData.bindMediaView(mediaLayout, new VideoOption.Builder().setAutoPlayMuted(muted).build());
    }

    @Override
    public void setInteractionListener(NativeAdInteractionListener listener) {
        // A null listener is ignored, so the previous listener stays in place.
        if (listener != null) {
            interactionListener = listener;
        }
    }

    @Override
    public void destroy() {
        // Releases the Mercury ad; the views it was bound to are left as they are.
        nativeADData.destroy();
    }
}
