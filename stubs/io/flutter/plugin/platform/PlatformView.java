/*
 * Stand-in for the Flutter engine's io.flutter.plugin.platform.PlatformView: a native view that
 * Dart places in its own widget tree.
 */
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    /**
     * The Dart widget is gone; the view frees what it holds.
     */
    void dispose();
}
