/*
 * Shows a confirmation dialog for submitting a mock exam, with optional title, message, confirm
 * and cancel texts set through setters. onCreate inflates and binds the layout, then initView
 * copies those texts onto the views once, so the setters must run before the dialog is first
 * shown. A button press dismisses the dialog before calling the matching listener method. Each
 * dismissal is reported to DialogHelper via destroyJkRSubmit.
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
 * 模拟考试提交
 */
public class JkDialogRealSubmit extends Dialog {

    private OnInterfaceListener listener;

    private String title = "";
    private String message = "";
    private String confirm = "";
    private String cancel = "";

    public JkDialogRealSubmit(Context context) {
        super(context, R.style.custom_dialog_warning);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key and outside touches cannot cancel the dialog, so the cancel and confirm
        // buttons are the ways out this class provides. If both their texts are empty, both
        // buttons are hidden.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        View view = View.inflate(getContext(), R.layout.jk_dialog_real_submit, null);
        window.setContentView(view);
        window.setLayout(UIUtils.height / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, view);
        initView();
    }

    TextView tv_title;
    TextView tv_message;
    TextView tv_cancel;
    TextView tv_confirm;

    private void initView() {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        // Unlike the other texts, an empty message keeps the text view visible with whatever text
        // the layout gave it.
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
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
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogHelper.destroyJkRSubmit();
            }
        });
    }

    public void onClick(View view) {
        // A click on the root layout also arrives here but matches no case, so it changes nothing.
        // With a null listener, either button only closes the dialog.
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

    public void setInterfaceListener(OnInterfaceListener listener) {
        this.listener = listener;
    }

    public interface OnInterfaceListener {
        void onCancel();

        void onConfirm();
    }
}
