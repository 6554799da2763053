/*
 * Stand-in for the cross-process event bus net.fx.ieventbus: an event, a Bundle of values.
 */
package net.fx.ieventbus;

import android.os.Bundle;

public class AidlEvent {
    private final Bundle bundle;

    public AidlEvent(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
