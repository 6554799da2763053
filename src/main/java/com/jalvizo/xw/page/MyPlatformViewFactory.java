/*
 * Supplies Flutter with native Android views: each create call builds a new MyPlatformView bound
 * to the one method channel passed to the constructor.
 */
package com.jalvizo.xw.page;

import android.content.Context;

import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

/**
 * 跟Native层混合开发的相关接口类
 */
public class MyPlatformViewFactory extends PlatformViewFactory {

    private MethodChannel mChannel;
    /**
     * Overwritten by each create call, so it refers only to the latest view.
     */
    public MyPlatformView mMyPlatformView;

    public MyPlatformViewFactory(MessageCodec<Object> createArgsCodec, MethodChannel channel) {
        super(createArgsCodec);
        mChannel = channel;
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        // 保存创建的MyPlatformView并返回
        mMyPlatformView = new MyPlatformView(context,mChannel);
        return mMyPlatformView;
    }
}
