/*
 * Stand-in for the Flutter engine's io.flutter.plugin.platform.PlatformViewRegistry: the view
 * factories by view type. Stand-in-only member: createView, which plays Dart asking for a view.
 */
package io.flutter.plugin.platform;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();

    /**
     * False, and the first factory stays, when the view type already has one.
     */
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        if (factories.containsKey(viewTypeId)) {
            return false;
        }
        factories.put(viewTypeId, factory);
        return true;
    }

    /**
     * Stand-in only: Dart asks for a view of viewType; the registered factory makes it. Null when
     * no factory has that view type.
     */
    public PlatformView createView(Context context, String viewType, int id, Object args) {
        PlatformViewFactory factory = factories.get(viewType);
        if (factory == null) {
            return null;
        }
        return factory.create(context, id, args);
    }
}
