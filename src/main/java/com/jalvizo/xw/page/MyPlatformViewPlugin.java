package com.jalvizo.xw.page;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;

/**
 * Registers MyPlatformViewFactory on the engine's platform-view registry, with a method channel of
 * the same name on the engine's messenger.
 */
public class MyPlatformViewPlugin implements FlutterPlugin {
    /**
     * View type the Dart side must use to create a MyPlatformView, and the name of its channel.
     */
    private static final String VIEW_TYPE = "com.jalvizo.view";

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        MethodChannel channel = new MethodChannel(binding.getBinaryMessenger(), VIEW_TYPE);
        binding.getPlatformViewRegistry().registerViewFactory(VIEW_TYPE, new MyPlatformViewFactory(StandardMessageCodec.INSTANCE, channel));
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) { }
}
