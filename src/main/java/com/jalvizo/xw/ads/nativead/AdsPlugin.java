/*
 * Registers AdsFactory under a fixed view type once an activity is available, using the engine
 * binding saved earlier in onAttachedToEngine, so engine attachment must come first. After a
 * configuration change, reattaching goes through onAttachedToActivity, which registers a new
 * factory carrying the new activity binding.
 */
package com.jalvizo.xw.ads.nativead;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

public class AdsPlugin implements FlutterPlugin, ActivityAware {
    private FlutterPluginBinding flutterPluginBinding;
    /**
     * View type string that Dart must use to create these platform views.
     */
    private static final String AVKey = "com.jalvizo.key";

    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        this.flutterPluginBinding = flutterPluginBinding;
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) { }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        this.flutterPluginBinding.getPlatformViewRegistry().registerViewFactory(AVKey, new AdsFactory(flutterPluginBinding, binding));
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() { onDetachedFromActivity(); }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) { onAttachedToActivity(binding); }

    @Override
    public void onDetachedFromActivity() { }
}
