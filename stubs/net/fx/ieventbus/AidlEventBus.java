/*
 * Stand-in for the cross-process event bus net.fx.ieventbus (the app and its Unity screen run in
 * two processes and talk over it). Here every process is this one: post hands the event at once,
 * on the calling thread, to each listener. init registers its context when that context is a
 * listener (no service is bound, so the context is not kept). A listener is not handed an event
 * while it is still handling one: what it posts in answer goes to the other listeners, as it
 * would go to the other process, and does not come back to it.
 */
package net.fx.ieventbus;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AidlEventBus {
    private static AidlEventBus instance;

    private final List<OnEventListener> listeners = new ArrayList<>();
    private final List<OnEventListener> handling = new ArrayList<>();

    public interface OnEventListener {
        void onAidlEvent(AidlEvent event);
    }

    private AidlEventBus() {
    }

    public static AidlEventBus get() {
        if (instance == null) {
            synchronized (AidlEventBus.class) {
                if (instance == null) {
                    instance = new AidlEventBus();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        if (context instanceof OnEventListener && !listeners.contains(context)) {
            listeners.add((OnEventListener) context);
        }
    }

    public void unregister(OnEventListener listener) {
        listeners.remove(listener);
    }

    public void post(AidlEvent event) {
        for (OnEventListener listener : new ArrayList<>(listeners)) {
            // A listener that stopped listening during this post, or is handling an event, is
            // skipped.
            if (!listeners.contains(listener) || handling.contains(listener)) {
                continue;
            }
            handling.add(listener);
            try {
                listener.onAidlEvent(event);
            } finally {
                handling.remove(listener);
            }
        }
    }
}
