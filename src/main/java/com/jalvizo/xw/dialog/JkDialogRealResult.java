/*
 * Shows a mock-exam score dialog whose title, score, confirm text and listener are set through the
 * setters before it is shown. onCreate inflates the layout, binds the views and reads those fields
 * only once, in initView, so later setter calls do not reach the views. Pressing confirm dismisses
 * the dialog and then notifies the listener. Each dismissal is reported to DialogHelper via
 * destroyJkRResult.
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
 * 模拟考试成绩
 */
public class JkDialogRealResult extends Dialog {

    private OnInterfaceListener listener;

    private String title = "";
    private int score = 0;
    private String confirm = "";

    public JkDialogRealResult(Context context) {
        super(context, R.style.custom_dialog_warning);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Neither the back key nor a touch outside closes the dialog, so within this class only
        // the confirm button dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        View view = View.inflate(getContext(), R.layout.jk_dialog_real_result, null);
        window.setContentView(view);
        window.setLayout(UIUtils.height / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding must come after setContentView and before initView, because initView
        // dereferences the bound text views.
        ButterKnife.bind(this, view);
        initView();
    }

    TextView tv_title;
    TextView tv_score;
    TextView tv_message;
    TextView tv_confirm;

    private void initView() {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        tv_score.setText(score + "分");
        // Score bands: below 90 gives the failing message, above 95 the message that the exam may
        // now be booked, and 90 through 95 a pass that still urges practice. For example, 92 falls
        // into the last branch.
        if (score < 90) {
            tv_message.setText("考试不合格，还需要努力！！");
        } else if (score > 95) {
            tv_message.setText("恭喜你考试合格，可以预约考试了");
        } else {
            tv_message.setText("考试合格，还需继续努力");
        }
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setVisibility(View.VISIBLE);
            tv_confirm.setText(confirm);
        } else {
            tv_confirm.setVisibility(View.GONE);
        }
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogHelper.destroyJkRResult();
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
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

    public void setScore(int score) {
        this.score = score;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public void setInterfaceListener(OnInterfaceListener listener) {
        this.listener = listener;
    }

    public interface OnInterfaceListener {
        void onConfirm();
    }
}
