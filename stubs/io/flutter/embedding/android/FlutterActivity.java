/*
 * Stand-in for the Flutter engine's io.flutter.embedding.android.FlutterActivity, the activity
 * that shows Flutter. It draws nothing: onCreate creates its FlutterEngine, hands it to
 * configureFlutterEngine and attaches the engine's plugins to this activity; onDestroy detaches
 * them. The Dart end of the engine's channels is played by the start example and the tests (see
 * DartExecutor).
 */
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine();
        configureFlutterEngine(flutterEngine);
        flutterEngine.getPlugins().attachToActivity(this);
    }

    /**
     * Subclasses register their plugins and channels here.
     */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        flutterEngine.getPlugins().removeAll();
    }
}
