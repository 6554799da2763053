/*
 * Builds a tips dialog whose text and mode must be set through the setters before it is first
 * shown, because onCreate reads them once to fill the views. Each button dismisses the dialog and
 * then reports to OnInterfaceListener, while a back-key or outside-touch cancel dismisses it
 * without telling the listener. On every dismissal the dismiss listener clears one of
 * DialogHelper's slots, chosen by flag.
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
 * 温馨提示: a title, a message and up to two buttons. Each button dismisses the dialog and then
 * tells the listener. DialogHelper shows it for general tips and, with setFlag(false), as the
 * sign-out dialog.
 */
public class JkDialogTips extends Dialog {

    /**
     * May stay null; the buttons then only dismiss the dialog.
     */
    private OnInterfaceListener listener;

    /**
     * These start as "" so a title or button whose setter is never called stays hidden, and the
     * message view just shows "".
     */
    private String title = "";
    private String message = "";
    private String confirm = "";
    private String cancel = "";
    /**
     * false marks the sign-out dialog: the back key and outside touches cannot close it, and its
     * dismissal clears DialogHelper's sign-out slot instead of the tips slot.
     */
    private boolean flag = true;

    public JkDialogTips(Context context) {
        super(context, R.style.custom_dialog_warning);
    }

    /**
     * Runs once, on the first show; setters called after that change the fields but not the views
     * already filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With flag true, the back key and outside touches cancel the dialog, which dismisses it
        // without calling onConfirm or onCancel.
        setCancelable(flag);
        setCanceledOnTouchOutside(flag);
        Window window = getWindow();
        View view = View.inflate(getContext(), R.layout.jk_dialog_tips, null);
        window.setContentView(view);
        window.setLayout(UIUtils.width - UIUtils.dip2px(56), ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, view);
        initView();
    }

    TextView tv_title;
    TextView tv_message;
    TextView tv_cancel;
    TextView tv_confirm;

    private void initView() {
        // An empty title or button text hides that view.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        // The message is set even when empty, so unlike the title and buttons its view always
        // stays visible.
        tv_message.setText(message);
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setVisibility(View.VISIBLE);
            tv_confirm.setText(confirm);
        } else {
            tv_confirm.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cancel)) {
            tv_cancel.setVisibility(View.VISIBLE);
            tv_cancel.setText(cancel);
        } else {
            tv_cancel.setVisibility(View.GONE);
        }
        // flag is read when the dialog is dismissed, so the slot cleared follows its value at that
        // moment, not at creation.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (flag) {
                    DialogHelper.destroyJkTips();
                } else {
                    DialogHelper.destroySignOut();
                }
            }
        });
    }

    /**
     * Any other view id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.tv_cancel:
            dismiss();
            if (listener != null) {
                listener.onCancel();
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    /**
     * Call before the first show: cancelability is taken from flag only in onCreate, while the
     * slot cleared on dismissal follows later changes.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setInterfaceListener(OnInterfaceListener listener) {
        this.listener = listener;
    }

    public interface OnInterfaceListener {
        void onConfirm();

        void onCancel();
    }
}
