/*
 * Stand-in for the Flutter engine's io.flutter.embedding.engine.dart.DartExecutor: the messenger
 * that joins the native end of each channel to its Dart end. No Dart runs here; the start example
 * and the tests play the Dart end through these stand-in-only members, all synchronous on the
 * calling thread, with arguments and replies passed as the objects they are:
 *   callMethod(channel, method, arguments, reply)  Dart calls a method on a channel: the channel's
 *       MethodCallHandler gets it (reply.notImplemented() when there is none; a RuntimeException
 *       from the handler is replied as error("error", message, null), as the engine does);
 *   listen(channel, arguments, sink) / cancel(channel, arguments)  Dart starts or stops listening
 *       on an event channel: the channel's StreamHandler gets onListen with the sink, or onCancel
 *       (nothing happens when the channel has no StreamHandler);
 *   setDartHandler(handler)  the handler gets every native invokeMethod, with the channel name
 *       (with no handler, the call's result gets notImplemented()).
 */
package io.flutter.embedding.engine.dart;

import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private static final String TAG = "DartExecutor";

    private final Map<String, MethodChannel.MethodCallHandler> methodHandlers = new HashMap<>();
    private final Map<String, EventChannel.StreamHandler> streamHandlers = new HashMap<>();
    private DartHandler dartHandler;

    /**
     * Stand-in only: the Dart end of the native invokeMethod calls.
     */
    public interface DartHandler {
        void onMethodCall(String channel, MethodCall call, MethodChannel.Result result);
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            methodHandlers.remove(channel);
        } else {
            methodHandlers.put(channel, handler);
        }
    }

    @Override
    public void setStreamHandler(String channel, EventChannel.StreamHandler handler) {
        if (handler == null) {
            streamHandlers.remove(channel);
        } else {
            streamHandlers.put(channel, handler);
        }
    }

    @Override
    public void invokeMethod(String channel, MethodCall call, MethodChannel.Result result) {
        if (dartHandler == null) {
            result.notImplemented();
        } else {
            dartHandler.onMethodCall(channel, call, result);
        }
    }

    /**
     * Stand-in only: see the top of the file.
     */
    public void setDartHandler(DartHandler handler) {
        dartHandler = handler;
    }

    /**
     * Stand-in only: see the top of the file.
     */
    public void callMethod(String channel, String method, Object arguments, MethodChannel.Result reply) {
        MethodChannel.MethodCallHandler handler = methodHandlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        } catch (RuntimeException e) {
            Log.e(TAG, "failed to handle method call " + method + " on " + channel, e);
            reply.error("error", e.getMessage(), null);
        }
    }

    /**
     * Stand-in only: see the top of the file.
     */
    public void listen(String channel, Object arguments, EventChannel.EventSink sink) {
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (handler != null) {
            handler.onListen(arguments, sink);
        }
    }

    /**
     * Stand-in only: see the top of the file.
     */
    public void cancel(String channel, Object arguments) {
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (handler != null) {
            handler.onCancel(arguments);
        }
    }
}
