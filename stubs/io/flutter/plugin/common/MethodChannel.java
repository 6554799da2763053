/*
 * Stand-in for the Flutter engine's io.flutter.plugin.common.MethodChannel: a named channel of
 * method calls between this code and Dart, over the engine stand-in's messenger.
 */
package io.flutter.plugin.common;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /**
     * The handler receives every call that Dart makes on this channel; null removes it.
     */
    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    /**
     * Calls a Dart method on this channel; the Dart end answers through the result.
     */
    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.invokeMethod(name, new MethodCall(method, arguments), callback);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /**
     * The reply to a method call: one of the three, once.
     */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
