/*
 * Stand-in for the Flutter engine's io.flutter.plugin.common.EventChannel: a named stream of
 * events from this code to Dart. Dart's listen and cancel reach the StreamHandler through the
 * engine stand-in's messenger; the sink it gets carries the events to Dart.
 */
package io.flutter.plugin.common;

public class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /**
     * The handler is told when Dart starts and stops listening; null removes it.
     */
    public void setStreamHandler(StreamHandler handler) {
        messenger.setStreamHandler(name, handler);
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    /**
     * Hands one event to the listening Dart end.
     */
    public interface EventSink {
        void success(Object event);
    }
}
