package com.jalvizo.xw;

import android.app.Instrumentation;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The host's part of the start, taken by Robolectric in place of JKapp (same package, "Test"
 * prefix). On a phone the process's ActivityThread is current before the Application starts, and
 * JKapp's start hook reads it; Robolectric keeps it elsewhere, so it is made current first. At the
 * end of each test Robolectric terminates the app and then finishes its own Instrumentation, so
 * the one the hook wrapped is put back on termination.
 */
public class TestJKapp extends JKapp {
    /** Robolectric's Instrumentation, which JKapp's hook wraps; activity starts are recorded on it. */
    static Instrumentation original;

    @Override
    public void onCreate() {
        try {
            Class<?> thread = Class.forName("android.app.ActivityThread");
            Field current = thread.getDeclaredField("sCurrentActivityThread");
            current.setAccessible(true);
            current.set(null, RuntimeEnvironment.getActivityThread());
            original = (Instrumentation) instrumentation().get(RuntimeEnvironment.getActivityThread());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static Field instrumentation() throws ReflectiveOperationException {
        Field field = Class.forName("android.app.ActivityThread").getDeclaredField("mInstrumentation");
        field.setAccessible(true);
        return field;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        try {
            instrumentation().set(RuntimeEnvironment.getActivityThread(), original);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
