/*
 * A Dialog whose layout is fixed at construction; showDialog calls show() only when not already
 * showing, and the no-argument form makes it not cancelable.
 */
package com.dalvirex.baseproject.utils;

import android.app.Dialog;
import android.content.Context;

import com.dalvirex.baseproject.R;

/**
 * Small waiting dialog with the loading layout.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.loading_wihte);
    }

    public void showDialog() {
        showDialog(false);
    }

    public void showDialog(boolean cancelable) {
        setCancelable(cancelable);
        if (!isShowing())
            show();
    }
}
