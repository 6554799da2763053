/*
 * Creates one AdsView for each Flutter platform view of this type, passing it the engine and
 * activity bindings captured when the factory was built, so every view uses the activity that was
 * current at registration.
 */
package com.jalvizo.xw.ads.nativead;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public class AdsFactory extends PlatformViewFactory {

    private final FlutterPlugin.FlutterPluginBinding flutterPluginBinding;
    private final ActivityPluginBinding binding;
    public AdsFactory(FlutterPlugin.FlutterPluginBinding flutterPluginBinding, ActivityPluginBinding binding) {
        // StandardMessageCodec decodes the creation parameters sent from Dart before they reach
        // create.
        super(StandardMessageCodec.INSTANCE);
        this.flutterPluginBinding = flutterPluginBinding;
        this.binding = binding;
    }

    @Override
    public PlatformView create(Context context, int id, Object args) {
        // Creation params must decode to a map; null passes through unchanged and AdsView then
        // keeps its defaults.
        Map<String, Object> params = (Map<String, Object>) args;
        return new AdsView(context, id, params, flutterPluginBinding, binding);
    }
}
