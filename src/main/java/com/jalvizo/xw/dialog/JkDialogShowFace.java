package com.jalvizo.xw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.jalvizo.xw.R;
import com.jalvizo.xw.utils.DialogHelper;
import com.dalvirex.baseproject.utils.UIUtils;

/**
 * 人脸识别: shown when a new real exam starts, as the exam hall checks the candidate before the
 * first question. Only its button closes it.
 */
public class JkDialogShowFace extends Dialog {

    public JkDialogShowFace(Context context) {
        super(context, R.style.custom_dialog_warning);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        View view = View.inflate(getContext(), R.layout.jk_dialog_show_face, null);
        window.setContentView(view);
        // Sized like the other real-exam dialogs (JkDialogRealSubmit, JkDialogRealResult).
        window.setLayout(UIUtils.height / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogHelper.destroyJkFace();
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.tv_confirm:
            dismiss();
            break;
        }
    }
}
