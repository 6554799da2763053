/*
 * Stand-in for the Flutter engine's io.flutter.plugin.common.BinaryMessenger: what the channels
 * need from the messenger that joins the native end of a channel to its Dart end. Nothing is
 * encoded to bytes; calls, arguments and replies pass as the objects they are. The engine
 * stand-in's DartExecutor is the only messenger.
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /**
     * Sets the handler of Dart's calls on the named method channel; null removes it.
     */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /**
     * Sets the handler of Dart's listen and cancel on the named event channel; null removes it.
     */
    void setStreamHandler(String channel, EventChannel.StreamHandler handler);

    /**
     * Sends a native call on the named method channel to the Dart end.
     */
    void invokeMethod(String channel, MethodCall call, MethodChannel.Result result);
}
