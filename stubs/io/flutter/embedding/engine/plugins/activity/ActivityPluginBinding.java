/*
 * Stand-in for the Flutter engine's io.flutter.embedding.engine.plugins.activity
 * .ActivityPluginBinding: the activity that an ActivityAware plugin is attached to.
 */
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {
    Activity getActivity();
}
