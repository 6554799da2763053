package com.jalvizo.xw.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Must run on the main thread.
     */
    public static void toastShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
