package com.dalvirex.baseproject.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture from a URL into an ImageView, with a placeholder while loading or on failure.
 */
public class ImagLoaderUtils {

    public static void showImage1(String url, ImageView imageView, int placeholder) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
