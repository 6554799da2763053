/*
 * Stand-in for Flutter's generated io.flutter.plugins.GeneratedPluginRegistrant, which registers
 * the Dart packages' own plugins. No Dart package is here, so it registers nothing.
 */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
