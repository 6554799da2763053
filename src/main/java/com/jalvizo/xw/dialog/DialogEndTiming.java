/*
 * Shows a non-cancelable summary of a finished training timing session: subject, period, valid
 * minutes, an optional tip row with a key and value, and either a cancel button or a bottom area,
 * chosen by the cross-day flag. Callers set data through the setters and then show the dialog.
 * onCreate inflates the layout, binds views with ButterKnife, fills them in initView and registers
 * with EventBus. A button click or an "event_close_endtime" event ends the dialog; each path
 * dismisses before calling OnInterfaceListener, and dismissal calls DialogHelper.destroyEndTiming
 * and unregisters from EventBus.
 */
package com.jalvizo.xw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvizo.xw.R;
import com.jalvizo.xw.event.IEvent;
import com.jalvizo.xw.utils.DialogHelper;
import com.dalvirex.baseproject.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialogEndTiming extends Dialog {

    /**
     * These fields are filled by DialogEndTiming$$ViewBinder and stay null until ButterKnife.bind
     * runs in onCreate.
     */
    TextView tv_title;
    TextView tv_desc;
    TextView tv_desc1;
    TextView tv_subject;
    TextView tv_trainPeriod;
    TextView tv_trainValidMin;
    LinearLayout ll_title_tips;
    TextView tv_title_key;
    TextView tv_title_value;
    TextView tv_period;
    TextView tv_cancel;
    View bottom;

    /**
     * initView reads this display data only once, from onCreate on the first show(), so the
     * setters must be called before that first show() to have any effect.
     */
    private int subject = 0;
    private int trainValidMin = 0;
    private String trainPeriod = "";
    private boolean isSpanday = false;
    private String title_key = "";
    private String title_value = "";

    public DialogEndTiming(Context context) {
        super(context, R.style.custom_dialog_warning);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Neither the back key nor an outside touch closes the dialog; it ends only through
        // onClick or the close event.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        View view = View.inflate(getContext(), R.layout.jk_dialog_end_timing, null);
        window.setContentView(view);
        // The width is UIUtils.width minus dip2px(56) pixels, and the height wraps the content.
        window.setLayout(UIUtils.width - UIUtils.dip2px(56), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding must come before initView, because every step there dereferences the bound
        // fields.
        ButterKnife.bind(this, view);
        initView();
        // The isRegistered check avoids registering the same subscriber twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initView() {
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv_title.setText("本次培训计时信息");
        tv_desc.setVisibility(View.VISIBLE);
        tv_desc1.setVisibility(View.GONE);
        // Only 1 selects the subject-one label; the default 0 and any other value show subject
        // four.
        tv_subject.setText(subject == 1 ? "科目一" : "科目四");
        tv_trainPeriod.setText(trainPeriod);
        // Zero minutes shows a less-than-a-minute text. Any other value is shown with the minute
        // suffix, e.g. 45 becomes "45分钟".
        if (trainValidMin == 0){
            tv_trainValidMin.setText("不足一分钟");
        } else {
            tv_trainValidMin.setText(trainValidMin + "分钟");
        }
        // isEmpty is true for both null and "", so the tip row shows only when a key was set; the
        // value is then shown even if it is empty.
        if (TextUtils.isEmpty(title_key)) {
            ll_title_tips.setVisibility(View.GONE);
        } else {
            ll_title_tips.setVisibility(View.VISIBLE);
            tv_title_key.setText(title_key);
            tv_title_value.setText(title_value);
        }
        tv_period.setText("温馨提示：每次培训的学时都需要监管审核各地监管审核的时长可能在1~7天不等，有效学时才显示");
        // Cross-day sessions hide the cancel button and show the bottom area; other sessions do
        // the opposite.
        if (isSpanday) {
            tv_cancel.setVisibility(View.GONE);
            bottom.setVisibility(View.VISIBLE);
        } else {
            tv_cancel.setVisibility(View.VISIBLE);
            bottom.setVisibility(View.GONE);
        }
        // Setting the listener here means the cleanup runs on every dismissal, whether a button or
        // the close event caused it.
        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogHelper.destroyEndTiming();
                EventBus.getDefault().unregister(DialogEndTiming.this);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IEvent event){
        // Putting the literal first makes a null type fail the match without an exception.
        // DialogProcessTiming listens for the same type, so one event closes whichever of the two
        // is registered.
        if ("event_close_endtime".equals(event.getType())) {
            this.dismiss();
            if (null != listener) {
                listener.onCancel();
            }
        }
    }

    /**
     * Each case dismisses before notifying, so the listener runs with the dialog already closing.
     * Clicks on R.id.layout reach this method but match no case.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                this.dismiss();
                if (null != listener) {
                    listener.onCancel();
                }
                break;
            case R.id.tv_confirm:
                this.dismiss();
                if (null != listener) {
                    listener.onConfirm();
                }
                break;
        }
    }

    /**
     * The listener is optional: every call site checks it for null, so leaving it unset just skips
     * the callback.
     */
    private OnInterfaceListener listener;

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setTrainValidMin(int trainValidMin) {
        this.trainValidMin = trainValidMin;
    }

    public void setTrainPeriod(String trainPeriod) {
        this.trainPeriod = trainPeriod;
    }

    public void setSpanday(boolean spanday) {
        isSpanday = spanday;
    }

    public void setTitleKey(String title_key) {
        this.title_key = title_key;
    }

    public void setTitleValue(String title_value) {
        this.title_value = title_value;
    }

    public void setInterfaceListener(OnInterfaceListener listener) {
        this.listener = listener;
    }

    public interface OnInterfaceListener {
        void onConfirm();
        void onCancel();
    }
}
