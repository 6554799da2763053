/*
 * Stand-in for the Flutter engine's io.flutter.embedding.engine.plugins.PluginRegistry (the
 * engine's plugins): attaches each added plugin to the engine and, while an activity is attached,
 * ActivityAware plugins to the activity. Stand-in-only member: attachToActivity, which
 * FlutterActivity calls (the real engine has an activity control surface for it).
 */
package io.flutter.embedding.engine.plugins;

import android.app.Activity;

import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import java.util.ArrayList;
import java.util.List;

public class PluginRegistry {
    private final FlutterPlugin.FlutterPluginBinding binding;
    private final List<FlutterPlugin> plugins = new ArrayList<>();
    private ActivityPluginBinding activityBinding;

    public PluginRegistry(FlutterPlugin.FlutterPluginBinding binding) {
        this.binding = binding;
    }

    /**
     * Attaches the plugin to the engine, and to the activity when one is attached already.
     */
    public void add(FlutterPlugin plugin) {
        plugins.add(plugin);
        plugin.onAttachedToEngine(binding);
        if (activityBinding != null && plugin instanceof ActivityAware) {
            ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
        }
    }

    /**
     * Stand-in only: the activity now shows the engine; the ActivityAware plugins get it.
     */
    public void attachToActivity(final Activity activity) {
        activityBinding = new ActivityPluginBinding() {
            @Override
            public Activity getActivity() {
                return activity;
            }
        };
        for (FlutterPlugin plugin : plugins) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }
    }

    /**
     * Detaches every plugin from the activity and the engine, and drops it.
     */
    public void removeAll() {
        for (FlutterPlugin plugin : plugins) {
            if (activityBinding != null && plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
            plugin.onDetachedFromEngine(binding);
        }
        plugins.clear();
        activityBinding = null;
    }
}
