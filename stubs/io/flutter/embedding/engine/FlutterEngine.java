/*
 * Stand-in for the Flutter engine's io.flutter.embedding.engine.FlutterEngine. No Dart runs: the
 * engine holds the DartExecutor (the messenger whose Dart end the start example and the tests
 * play, see DartExecutor), the platform-view registry and the plugins attached to it.
 * Stand-in-only member: getPlatformViewRegistry (the real engine reaches it through its platform
 * views controller).
 */
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewRegistry;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PlatformViewRegistry platformViewRegistry = new PlatformViewRegistry();
    private final PluginRegistry plugins;

    public FlutterEngine() {
        plugins = new PluginRegistry(new FlutterPlugin.FlutterPluginBinding(dartExecutor, platformViewRegistry));
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    /**
     * Stand-in only: see the top of the file.
     */
    public PlatformViewRegistry getPlatformViewRegistry() {
        return platformViewRegistry;
    }
}
