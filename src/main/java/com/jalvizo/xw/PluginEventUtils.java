/*
 * Singleton that pushes events from native code to Dart over the event channel "com.hxc.event".
 * register creates the channel on an engine and keeps the activity in a static field for app().
 * Dart's listen call delivers the sink through onListen, and post sends each event through the
 * Handler so it reaches the sink on that handler's thread.
 */
package com.jalvizo.xw;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.EventChannel;

import java.lang.ref.WeakReference;

public class PluginEventUtils implements EventChannel.StreamHandler {
    private static PluginEventUtils instance;
    /**
     * Static, so it holds the most recently registered activity until register is called again.
     */
    private static Activity activity;
    private EventChannel eventChannel;
    private final String EVENT_CHANNEL = "com.hxc.event";
    private EventChannel.EventSink eventSink;

    private PluginEventUtils() {
    }

    /**
     * Uses double-checked creation; the instance field is not volatile.
     */
    public static PluginEventUtils get() {
        if (instance == null) {
            synchronized (PluginEventUtils.class) {
                if (instance == null) {
                    instance = new PluginEventUtils();
                }
            }
        }
        return instance;
    }

    public static Activity app() {
        return activity;
    }

    public void register(FlutterEngine flutterEngine, FlutterActivity activity1) {
        activity = activity1;
        eventChannel = new EventChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), EVENT_CHANNEL);
        // Passes the shared singleton, so every engine registered this way feeds the same
        // eventSink field.
        eventChannel.setStreamHandler(instance);
        Log.e("xxx", "activity = " + activity + ", eventChannel = " + eventChannel);
    }

    public interface Callback {

        void onCallback(Object arguments);
    }


    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        Log.e("xxx", "onListen = " + arguments);
        // The sink exists only after the Dart side starts listening. Events posted before
        // then are dropped.
        eventSink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        Log.e("xxx", "onCancel = " + arguments);
    }

    private static class UIHndler extends Handler {
        WeakReference<PluginEventUtils> weak;

        public UIHndler(PluginEventUtils object) {
            weak = new WeakReference<>(object);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            PluginEventUtils context = weak.get();
            if (context != null) {
                context.handler(msg);
            }
        }
    }

    /**
     * Created together with the instance, so it uses the looper of the thread that first calls
     * get().
     */
    public Handler handler = new UIHndler(this);

    private void handler(Message msg) {

    }

    /**
     * Queues the send on the handler's thread. The sink is read when the runnable runs, not when
     * post is called.
     */
    public void post(Object event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (eventSink != null) {
                    eventSink.success(event);
                }
            }
        });
    }

}
