/*
 * Wraps the process's original Instrumentation so that activity starts can be logged and, for
 * intents whose data is a quick-app scheme or quick-app web link, dropped. newActivity and the
 * starts that are not blocked go straight to the wrapped instance. isQuickApp decides which starts
 * are dropped, and uses containsQuickAppScheme for links nested inside a query string.
 */
package com.jalvizo.xw.hook;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;

public class InstrumentationProxy extends Instrumentation {
    private static final String TAG = "InstrumentationProxy";
    /**
     * The instance that was installed before this proxy; every forwarded call goes to it.
     */
    private Instrumentation mInstrumentation;

    public InstrumentationProxy(Instrumentation mInstrumentation) {
        this.mInstrumentation = mInstrumentation;
    }

    /**
     * Delegated unchanged, so creating activities works as it does without the proxy.
     */
    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent) throws ClassNotFoundException,
            IllegalAccessException, InstantiationException {
        return mInstrumentation.newActivity(cl, className, intent);
    }

    /**
     * A plain substring test, so the scheme may appear anywhere in the text; empty or null input
     * gives false.
     */
    private static boolean containsQuickAppScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.contains("hap://") || url.contains("hnquickapp://") || url.contains("hwfastapp://");
    }

    /*
     * check if uri is quick-app schemes
     *  scheme: "hap://app/" or "hnquickapp://app/" or "hwfastapp://app"
     *  deep link web url : http(s) domain:"hapjs.org"
     */
    public static boolean isQuickApp(Context who, Intent intent) {
        if (intent == null) return false;
        Uri uri = intent.getData();
        if (uri == null) return false;

        // Intent.getScheme() gives the scheme of the same data Uri. Each test below needs a
        // non-empty scheme, so data without a scheme ends at false.
        String schemeUri = intent.getScheme();
        if (!TextUtils.isEmpty(schemeUri) && (
                schemeUri.startsWith("hap")
                        || schemeUri.startsWith("hnquickapp")
                        || schemeUri.startsWith("hwfastapp"))) {
            return true;
        }
        if (uri != null) {
            String host = uri.getHost();
            // startsWith("http") also accepts https. The host test is a prefix match, so a host
            // that starts with hapjs.org passes, but one with a subdomain in front does not.
            if ((!TextUtils.isEmpty(schemeUri) && (schemeUri.startsWith("http") || schemeUri.startsWith("intent"))
                    && (!TextUtils.isEmpty(host) && host.startsWith("hapjs.org")))) {
                return true;
            }


            String query = uri.getQuery();
            if ((!TextUtils.isEmpty(schemeUri) && (schemeUri.startsWith("hiapp")
                    || schemeUri.startsWith("higame"))
                    && (!TextUtils.isEmpty(query)
                    && query.contains("params=")))) {
                try {
                    String decodeUri = URLDecoder.decode(query, "UTF-8");
                    if (containsQuickAppScheme(decodeUri)) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    @Override
    public ActivityResult execStartActivity(Context who,
                                            IBinder contextThread,
                                            IBinder token,
                                            Activity target,
                                            Intent intent,
                                            int requestCode,
                                            Bundle options) {
        ActivityResult activityResult = null;
        try {
            ComponentName componentName = intent.getComponent();

            if (componentName != null) {
                Log.i(TAG, "xxx hook execStartActivity() >>> " +
                        "componentName:" + componentName.getClassName() + " " +
                        "packageName:" + componentName.getPackageName());
            }
            Log.i(TAG, "xxx hook execStartActivity() >>> "+
                    "who:" + who +
                    " scheme:" + intent.getScheme());

            // A matched intent is not started at all: null is returned and nothing is forwarded to
            // the wrapped Instrumentation.
            if (isQuickApp(who, intent)) {
                Log.i(TAG, "xxx hook execStartActivity() >>> " + "quick app");
                return null;
            }
            // This execStartActivity overload is not public SDK API, so it is looked up by
            // reflection and invoked on the wrapped instance. If the lookup or reflective call
            // fails, the error is printed and null is returned; unchecked exceptions thrown by
            // the start itself reach the caller.
            Method methodExecStartActivity = Instrumentation.class.getDeclaredMethod("execStartActivity"
                    , Context.class, IBinder.class, IBinder.class, Activity.class,
                    Intent.class, int.class, Bundle.class);

            activityResult = (ActivityResult) methodExecStartActivity.invoke(
                    mInstrumentation,
                    who,
                    contextThread,
                    token,
                    target,
                    intent,
                    requestCode,
                    options
            );
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            // The wrapped method's own exceptions arrive wrapped. Unchecked ones and Errors are
            // rethrown unwrapped, so callers see the same failure as without the proxy; anything
            // else is printed.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return activityResult;
    }
}
