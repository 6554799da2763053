/*
 * Stand-in for the Flutter engine's io.flutter.plugin.common.StandardMessageCodec: the codec of
 * plain values (null, numbers, strings, lists, maps), which the engine stand-in passes as they are.
 */
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
