/*
 * Stand-in for the Flutter engine's io.flutter.plugin.platform.PlatformViewFactory: makes the
 * platform views of one view type. The creation arguments reach create as the objects Dart sent,
 * so the codec is not used.
 */
package io.flutter.plugin.platform;

import android.content.Context;

import io.flutter.plugin.common.MessageCodec;

public abstract class PlatformViewFactory {

    public PlatformViewFactory(MessageCodec<Object> createArgsCodec) {
    }

    public abstract PlatformView create(Context context, int viewId, Object args);
}
