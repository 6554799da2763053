package com.jalvizo.xw.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens that take events, from creation to destruction. Events themselves travel on
 * the EventBus, which calls onEvent on the same screens.
 */
public class EventUtils {

    private static EventUtils instance;
    private final List<OnEventListener> listeners = new ArrayList<>();

    private EventUtils() {
    }

    public static EventUtils get() {
        if (instance == null) {
            synchronized (EventUtils.class) {
                if (instance == null) {
                    instance = new EventUtils();
                }
            }
        }
        return instance;
    }

    /**
     * A listener already kept is not added twice, so a fragment whose view is created again is
     * kept once.
     */
    public synchronized void addEventListener(OnEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeEventListener(OnEventListener listener) {
        listeners.remove(listener);
    }
}
