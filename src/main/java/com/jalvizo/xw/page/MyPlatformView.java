package com.jalvizo.xw.page;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

/**
 * The native view that Dart embeds through MyPlatformViewFactory: a plain container for native
 * content. The channel is the factory's, shared by all its views; the view sends nothing over it.
 */
public class MyPlatformView implements PlatformView {

    private final FrameLayout mView;

    public MyPlatformView(Context context, MethodChannel channel) {
        mView = new FrameLayout(context);
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void dispose() {
        mView.removeAllViews();
    }
}
