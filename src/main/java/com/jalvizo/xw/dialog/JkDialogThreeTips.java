/*
 * A cancelable tip dialog with three buttons. Callers set the texts and a listener, then show it.
 * onCreate inflates the layout, sizes the window, binds the views and runs initView, which hides
 * each view with empty text and registers a dismiss listener calling
 * DialogHelper.destroyJkThree(). That call runs on every dismissal, including by the back key or
 * an outside touch.
 */
package com.jalvizo.xw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvizo.xw.R;
import com.jalvizo.xw.utils.DialogHelper;
import com.dalvirex.baseproject.utils.UIUtils;

/**
 * 温馨提示 with three buttons: cancel, middle and confirm. Each button dismisses the dialog and
 * then tells the listener.
 */
public class JkDialogThreeTips extends Dialog {

    /**
     * Optional; when it is null, the buttons only dismiss the dialog.
     */
    private OnInterfaceListener listener;

    /**
     * Setters only store values. initView reads them once in onCreate, so they must be set before
     * the first show().
     */
    private String title = "";
    private String message = "";
    private String cancel = "";
    private String middle = "";
    private String confirm = "";

    public JkDialogThreeTips(Context context) {
        super(context, R.style.custom_dialog_warning);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key and outside touches dismiss the dialog without any listener method being
        // called, though the dismiss listener still runs.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        View view = View.inflate(getContext(), R.layout.jk_dialog_three_tips, null);
        window.setContentView(view);
        // The window is the screen width less 56 dp: on a 1080 px screen at density 3, 1080 - 168
        // = 912 px.
        window.setLayout(UIUtils.width - UIUtils.dip2px(56), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must follow setContentView with this view, since initView reads the TextViews it binds.
        ButterKnife.bind(this, view);
        initView();
    }

    /**
     * Package-private so the binder can assign them; they stay null until onCreate binds them.
     */
    TextView tv_title;
    TextView tv_message;
    TextView tv_cancel;
    TextView tv_middle;
    TextView tv_confirm;

    private void initView() {
        // An empty title or button text hides that view.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        // The message is set even when empty: unlike the title and the buttons, it is never
        // hidden.
        tv_message.setText(message);
        showButton(tv_cancel, cancel);
        showButton(tv_middle, middle);
        showButton(tv_confirm, confirm);
        // Set here in onCreate, so this replaces any dismiss listener a caller set before show().
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogHelper.destroyJkThree();
            }
        });
    }

    private void showButton(TextView button, String text) {
        if (!TextUtils.isEmpty(text)) {
            button.setVisibility(View.VISIBLE);
            button.setText(text);
        } else {
            button.setVisibility(View.GONE);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.tv_cancel:
            // Each button closes the dialog even when no listener is set.
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
            break;
        case R.id.tv_middle:
            dismiss();
            if (listener != null) {
                listener.onMiddle();
            }
            break;
        case R.id.tv_confirm:
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
            break;
        }
    }

    /**
     * This overloads Dialog.setTitle(CharSequence). A String argument binds here and only fills
     * the custom title view.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public void setMiddle(String middle) {
        this.middle = middle;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public void setInterfaceListener(OnInterfaceListener listener) {
        this.listener = listener;
    }

    /**
     * All three methods must be implemented, even for a button that empty text hides.
     */
    public interface OnInterfaceListener {
        void onConfirm();

        void onMiddle();

        void onCancel();
    }
}
