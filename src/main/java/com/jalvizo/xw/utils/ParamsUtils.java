package com.jalvizo.xw.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Sets a view's size, and margins, in pixels at run time. The view keeps the layout params its
 * parent gave it, so they stay of the parent's own type; only a view that has none yet gets new
 * ones.
 */
public class ParamsUtils {

    private static ParamsUtils instance;

    private ParamsUtils() {
    }

    public static ParamsUtils get() {
        if (instance == null) {
            synchronized (ParamsUtils.class) {
                if (instance == null) {
                    instance = new ParamsUtils();
                }
            }
        }
        return instance;
    }

    public void layoutParams(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public void layoutParams(View view, int width, int height, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        setMargins(view, params instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) params
                : new ViewGroup.MarginLayoutParams(width, height), width, height, left, top, right, bottom);
    }

    /**
     * For a child of a LinearLayout: a view without margin params gets LinearLayout ones.
     */
    public void layoutParamsL(View view, int width, int height, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        setMargins(view, params instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) params
                : new LinearLayout.LayoutParams(width, height), width, height, left, top, right, bottom);
    }

    /**
     * For the drag view inside a SlidingUpPanelLayout, which keeps the panel's own margin params.
     */
    public void layoutParamsS(View view, int width, int height, int left, int top, int right, int bottom) {
        layoutParams(view, width, height, left, top, right, bottom);
    }

    private void setMargins(View view, ViewGroup.MarginLayoutParams params, int width, int height, int left, int top, int right, int bottom) {
        params.width = width;
        params.height = height;
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }
}
