package com.wm.tobid.nativead;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.natives.WMNativeAdContainer;
import com.velrilio.sdk.natives.WMNativeAdRender;

import java.util.List;

/**
 * A self-rendered Wangmai native ad: the host draws title and texts with connectAdToView or
 * bindViewForInteraction, and the registered views report exposure and clicks.
 */
public class NativeAdData extends AbsWmNativeAdData {

    public NativeAdData(Context context, WMCustomNativeAdapter adapter, NativeAdListener listener) {
        super(context, adapter, listener);
    }

    @Override
    public String getTitle() {
        return wmAdNative != null ? wmAdNative.getTitle() : "";
    }

    @Override
    public String getDesc() {
        return wmAdNative != null ? wmAdNative.getDesc() : "";
    }

    @Override
    public String getCTAText() {
        return wmAdNative != null ? wmAdNative.getActionText() : "";
    }

    @Override
    public void connectAdToView(Activity activity, WMNativeAdContainer container, WMNativeAdRender render) {
        if (render != null) {
            View adView = render.createView(activity, getAdPatternType());
            render.renderAdView(adView, this);
            if (container != null) {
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
        if (wmAdNative != null) {
            wmAdNative.registerViews((ViewGroup) view, clickViews);
        }
    }
}
