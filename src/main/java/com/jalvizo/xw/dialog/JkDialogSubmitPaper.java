/*
 * Builds the exam hand-in dialog from state a caller sets beforehand: vip status, remaining time,
 * wrong and unanswered counts, score, a flag and an ignore switch. onCreate inflates and binds the
 * layout, then initView turns that state once into the title, a message line, the three counts and
 * the button layout, so setters called after the first show do not change the views. The vip
 * image, cancel and confirm each dismiss the dialog and then call the listener's matching method.
 * Each dismissal is also reported to DialogHelper via destroyJkPaper.
 */
package com.jalvizo.xw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvizo.xw.R;
import com.jalvizo.xw.utils.DialogHelper;
import com.dalvirex.baseproject.utils.UIUtils;

/**
 * 提交试卷
 */
public class JkDialogSubmitPaper extends Dialog {

    private OnInterfaceListener listener;

    private boolean ignore = false;
    private int flag = 0;
    private boolean isVip = false;
    private String time = "";
    private int wrong = 0;
    private int nodone = 0;
    private int score = 0;

    public JkDialogSubmitPaper(Context context) {
        super(context, R.style.custom_dialog_warning);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike the other exam dialogs, this one stays cancelable. The back key and outside
        // touches close it and run the cancel listener.
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        View view = View.inflate(getContext(), R.layout.jk_dialog_submit_paper, null);
        window.setContentView(view);
        window.setLayout(UIUtils.width - UIUtils.dip2px(40), ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, view);
        initView();
    }

    TextView tv_title;
    ImageView iv_vip;
    TextView tv_message;
    TextView tv_wrong;
    TextView tv_nodone;
    TextView tv_score;
    TextView tv_cancel;
    TextView tv_confirm;

    private void initView() {
        // The pass mark is 90. A score of 89 turns the title red and shows the vip image unless
        // isVip is set, while 90 or more shows the pass title and hides the image.
        if (score < 90) {
            tv_title.setTextColor(getContext().getResources().getColor(R.color.red));
            tv_title.setText("考试不合格");
            if (isVip) {
                iv_vip.setVisibility(View.GONE);
            } else {
                iv_vip.setVisibility(View.VISIBLE);
            }
        } else {
            tv_title.setTextColor(getContext().getResources().getColor(R.color.text1));
            tv_title.setText("考试合格");
            iv_vip.setVisibility(View.GONE);
        }
        // Only flag 12 replaces the remaining-time line with a sentence built from wrong and
        // score. For example, wrong 11 and score 89 give a line saying 11 answers were wrong, the
        // score is 89 and the exam is failed, then asking whether to continue. Any other flag
        // shows the time string, which stays empty unless setTime was called.
        if (flag == 12) {
            tv_message.setTextColor(getContext().getResources().getColor(R.color.text1));
            tv_message.setText("您已回答错了" + wrong + "题，考试得分" + score + "，成绩不合格，是否继续答题?");
        } else {
            tv_message.setTextColor(getContext().getResources().getColor(R.color.blue2));
            tv_message.setText("剩余时间：" + time);
        }
        tv_wrong.setText(wrong + "");
        tv_nodone.setText(nodone + "");
        tv_score.setText(score + "");
        // The cancel button text is fixed here; the flag and nodone decide whether it shows and
        // how the confirm button looks.
        tv_cancel.setText("继续答题");
        // Checked in order. Flag 14 shows both buttons with confirm reading exit, flag 15 hides
        // cancel with confirm reading continue, flag 11 with no unanswered questions hides cancel,
        // and anything else shows both. In the last two cases ignore picks the exit text over the
        // hand-in-now text. A lone confirm gets the middle background. For example, flag 11 with
        // nodone 3 falls through to the final branch and shows both buttons.
        if (flag == 14) {
            tv_cancel.setVisibility(View.VISIBLE);
            tv_confirm.setBackgroundResource(R.mipmap.ic_btn_small);
            tv_confirm.setText("退出答题");
        } else if (flag == 15) {
            tv_cancel.setVisibility(View.GONE);
            tv_confirm.setBackgroundResource(R.mipmap.ic_btn_middle);
            tv_confirm.setText("继续答题");
        } else if (flag == 11 && nodone == 0) {
            tv_cancel.setVisibility(View.GONE);
            tv_confirm.setBackgroundResource(R.mipmap.ic_btn_middle);
            tv_confirm.setText(ignore ? "退出答题" : "现在交卷");
        } else {
            tv_cancel.setVisibility(View.VISIBLE);
            tv_confirm.setBackgroundResource(R.mipmap.ic_btn_small);
            tv_confirm.setText(ignore ? "退出答题" : "现在交卷");
        }
        // The dismiss listener fires on every close; the cancel listener only on the back key and
        // outside touches, which continue as the cancel button does.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogHelper.destroyJkPaper();
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * A click on the root layout also lands here but matches no case, so it neither dismisses nor
     * notifies.
     */
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.iv_vip:
            dismiss();
            if (listener != null) {
                listener.onVip();
            }
            break;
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

    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWrong(int wrong) {
        this.wrong = wrong;
    }

    public void setNodone(int nodone) {
        this.nodone = nodone;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setInterfaceListener(OnInterfaceListener listener) {
        this.listener = listener;
    }

    public interface OnInterfaceListener {
        void onConfirm();

        void onCancel();

        void onVip();
    }
}
