package com.jalvizo.xw.event;

/**
 * A screen that takes events; JKActivity and JKFragment implement it.
 */
public interface OnEventListener {

    void onEvent(IEvent event);
}
