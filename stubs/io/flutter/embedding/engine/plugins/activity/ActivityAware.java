/*
 * Stand-in for the Flutter engine's io.flutter.embedding.engine.plugins.activity.ActivityAware: a
 * plugin that is told when an activity shows the engine. The engine stand-in calls
 * onAttachedToActivity and onDetachedFromActivity; it makes no configuration-change calls.
 */
package io.flutter.embedding.engine.plugins.activity;

public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
