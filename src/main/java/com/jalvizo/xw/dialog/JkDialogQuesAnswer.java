/*
 * Shows the result of one answered quiz question: the numbered title, the four options, an
 * optional picture or animation, and a line giving the correct answer next to the user's
 * selection. Callers set the quiz, the question number and the selection before the first show,
 * because onCreate builds the content once and returns early when there is no quiz. Once the
 * content is built, a ten-second countdown updates a label every second, then dismisses the dialog
 * and calls onConfirm; the confirm button does the same sooner. Back and outside touches are
 * ignored. Each dismissal of a built dialog stops the timer, calls onCancel on any listener, and
 * calls DialogHelper.destroyJkAnswer.
 */
package com.jalvizo.xw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvizo.xw.R;
import com.jalvizo.xw.sqlite.bean.Quiz;
import com.jalvizo.xw.utils.DialogHelper;
import com.jalvizo.xw.utils.ImagUtil;
import com.jalvizo.xw.utils.LjUtils;
import com.jalvizo.xw.view.imageviewex.ImageViewEx;
import com.dalvirex.baseproject.utils.UIUtils;

public class JkDialogQuesAnswer extends Dialog {

    TextView tv_title;
    TextView optiona;
    TextView optionb;
    TextView optionc;
    TextView optiond;
    ImageViewEx iv_doexercise;
    TextView tv_content;
    TextView tv_count_down;

    private Quiz quiz;
    private int position;
    /**
     * Upper-cased in setSelection, and empty when nothing was chosen.
     */
    private String selection = "";


    private OnInterfaceListener listener;

    public JkDialogQuesAnswer(Context context) {
        super(context, R.style.custom_dialog_warning);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the countdown or the confirm button can close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        View view = View.inflate(getContext(), R.layout.jk_dialog_ques_answer, null);
        window.setContentView(view);
        window.setLayout(UIUtils.height - UIUtils.dip2px(240), ViewGroup.LayoutParams.WRAP_CONTENT);

        ButterKnife.bind(this, view);

        initView();
    }

    private void initView() {
        // Without a quiz, nothing is filled in, the timer never starts and no dismiss listener is
        // set.
        if (quiz == null) {
            return;
        }
        // position is the displayed question number; for example, 5 puts "5、" before the title.
        tv_title.setText(position + "、" + LjUtils.replaceEnd(quiz.getSub_titles(), "."));
        optiona.setText("A、" + quiz.getExamOpta());
        optionb.setText("B、" + quiz.getExamOptb());
        optionc.setText("C、" + quiz.getExamOptc());
        optiond.setText("D、" + quiz.getExamOptd());
        checkImage();
        checkAnswer();
        timer.start();

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Stops the countdown so that onFinish does not fire after the dialog has already
                // closed.
                timer.cancel();
                if(listener !=null){
                    listener.onCancel();
                }
                DialogHelper.destroyJkAnswer();
            }
        });
    }

    public void checkImage() {
        // Order: sub_pic as a locally decoded bitmap, else the dhlj gif from assets. The view is
        // hidden whenever neither yields an image; unlike the big-picture dialog, there is no
        // network fallback here.
        if (!TextUtils.isEmpty(quiz.getSub_pic())) {
            Bitmap bitmap = ImagUtil.get().showWebImg(quiz.getSub_pic());
            if (bitmap != null) {
                iv_doexercise.setImageBitmap(bitmap);
                iv_doexercise.setVisibility(View.VISIBLE);
            } else {
                iv_doexercise.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(quiz.getDhlj()) && !quiz.getDhlj().equals("1")) {
            byte[] gifFromAssetsFile;
            // Adds the .gif suffix only when missing; a dhlj of "1" never reaches this branch.
            if(quiz.getDhlj().endsWith(".gif")){
                gifFromAssetsFile = ImagUtil.get().getGifFromAssetsFile(quiz.getDhlj());
            }else {
                gifFromAssetsFile = ImagUtil.get().getGifFromAssetsFile(quiz.getDhlj() + ".gif");
            }
            if (gifFromAssetsFile != null) {
                iv_doexercise.setSource(gifFromAssetsFile);
                iv_doexercise.setVisibility(View.VISIBLE);
            } else {
                iv_doexercise.setVisibility(View.GONE);
            }
        } else {
            iv_doexercise.setVisibility(View.GONE);
        }
    }

    public void checkAnswer() {
        // Requires a non-null answer string on the quiz.
        String answer = quiz.getExamAnswer().toUpperCase();
        // Sub_type 1 is a true/false question: the options are hidden, answer "A" shows as a tick,
        // and anything else shows as a cross. For example, answer "b" with selection "A" shows the
        // cross followed by A.
        if (quiz.getSub_type() == 1) {
            optionc.setVisibility(View.GONE);
            optiond.setVisibility(View.GONE);
            optiona.setVisibility(View.GONE);
            optionb.setVisibility(View.GONE);
            if ("A".equals(answer)) {
                tv_content.setText("正确答案：√ ，你的答案：" + selection);
            } else {
                tv_content.setText("正确答案：× ，你的答案：" + selection);
            }
        } else {
            optionc.setVisibility(View.VISIBLE);
            optiond.setVisibility(View.VISIBLE);
            optiona.setVisibility(View.VISIBLE);
            optionb.setVisibility(View.VISIBLE);
            // Multiple choice shows the upper-cased answer letters next to the selection.
            tv_content.setText("正确答案：" + answer.toUpperCase() + " ，你的答案：" + selection);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setQuiz(Quiz quiz) {
        this.quiz = quiz;
    }

    /**
     * Null or empty input becomes "", so the answer line never shows "null".
     */
    public void setSelection(String selection) {
        if (!TextUtils.isEmpty(selection)) {
            this.selection = selection.toUpperCase();
        } else {
            this.selection = "";
        }
    }

    // Closes the dialog automatically after ten seconds
    private CountDownTimer timer = new CountDownTimer(10 * 1000, 1000) {
        // Integer division gives whole seconds, so 9400 ms left shows 9.
        @Override
        public void onTick(long l) {
            tv_count_down.setText("页面将在" + l / 1000 + "秒后自动关闭。返回考试主界面");
        }

        @Override
        public void onFinish() {
            // The last tick comes before zero, so the final 0 label is written here.
            tv_count_down.setText("页面将在0秒后自动关闭。返回考试主界面");
            // Dismisses only while showing; onConfirm is sent either way.
            if(isShowing()){
                dismiss();
            }
            if (listener != null) {
                listener.onConfirm();
            }
        }
    };

    public void onClick(View view) {
        // Only the confirm button acts; clicks from the root area fall through.
        if (view.getId() == R.id.tv_confirm) {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    /**
     * onConfirm comes from the confirm button or from the end of the timer. onCancel comes from
     * the dismiss listener, so it accompanies every dismissal of a built dialog, including those
     * two paths.
     */
    public interface OnInterfaceListener {
        void onConfirm();
        void onCancel();
    }

    public void setInterfaceListener(OnInterfaceListener listener) {
        this.listener = listener;
    }
}
