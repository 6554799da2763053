/*
 * Replaces the Instrumentation held by the process's ActivityThread with an InstrumentationProxy
 * that wraps the original, so later activity starts in this process pass through the proxy. The
 * singleton from get() only carries hookStartActivity(). The hook must run before the starts it
 * should see, and each call wraps whatever instance is currently installed.
 */
package com.jalvizo.xw.hook;

import android.app.Instrumentation;

import java.lang.reflect.Field;

public class HookUtils {
    private static HookUtils instance;

    private HookUtils() {
    }

    public static HookUtils get() {
        if (null == instance) {
            synchronized (HookUtils.class) {
                if (null == instance) {
                    instance = new HookUtils();
                }
            }
        }
        return instance;
    }

    public void hookStartActivity() {
        try {
            Class<?> mClass = Class.forName("android.app.ActivityThread");

            // sCurrentActivityThread is a static field, so get(null) reads it; mInstrumentation is
            // an instance field and is read from that object.
            Field field1_sCurrentActivityThread = mClass.getDeclaredField("sCurrentActivityThread");
            field1_sCurrentActivityThread.setAccessible(true);

            /* 1.获取sCurrentActivityThread对象 */
            Object sCurrentActivityThread = field1_sCurrentActivityThread.get(null);
            Field field2_mInstrumentation = mClass.getDeclaredField("mInstrumentation");
            field2_mInstrumentation.setAccessible(true);
            /* 2.获取mInstrumentation */
            Instrumentation mInstrumentation = (Instrumentation) field2_mInstrumentation.get(sCurrentActivityThread);

            /* 3.把mInstrumentation替换成自定义的代理类 */
            InstrumentationProxy instrumentationProxy = new InstrumentationProxy(mInstrumentation);
            field2_mInstrumentation.set(sCurrentActivityThread, instrumentationProxy);
        } catch (ClassNotFoundException e) {
            // On any of these reflection failures the error is only printed, and the original
            // Instrumentation stays in place.
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
