/*
 * Stand-in for the Flutter engine's io.flutter.embedding.engine.plugins.FlutterPlugin: a plugin
 * that the engine stand-in attaches through its plugin registry, handing it the engine's binding.
 */
package io.flutter.embedding.engine.plugins;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;

public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    /**
     * What the engine gives its plugins: the messenger to Dart and the platform-view registry.
     */
    class FlutterPluginBinding {
        private final BinaryMessenger binaryMessenger;
        private final PlatformViewRegistry platformViewRegistry;

        public FlutterPluginBinding(BinaryMessenger binaryMessenger, PlatformViewRegistry platformViewRegistry) {
            this.binaryMessenger = binaryMessenger;
            this.platformViewRegistry = platformViewRegistry;
        }

        public BinaryMessenger getBinaryMessenger() {
            return binaryMessenger;
        }

        public PlatformViewRegistry getPlatformViewRegistry() {
            return platformViewRegistry;
        }
    }
}
