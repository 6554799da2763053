package com.jalvizo.xw.event;

/**
 * An event posted on the EventBus: a type such as "event_float_hide" and the data that goes with
 * it (any object, "" when there is none).
 */
public class IEvent {

    private String type;
    private Object object;

    public IEvent(String type, Object object) {
        this.type = type;
        this.object = object;
    }

    public String getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }
}
