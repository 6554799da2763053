/*
 * Stand-in for the Flutter engine's io.flutter.plugin.common.MessageCodec. The engine stand-in
 * passes objects as they are, so a codec only names the kind of values a channel carries.
 */
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
