/*
 * Shows a non-cancelable notice about unreported training time, filled from values the caller
 * sets, and reports the user's choice through OnInterfaceListener. The setters only store values;
 * initView copies them into the bound views once during onCreate, so the setters must be called
 * before show(). onCreate also registers the dialog with the default EventBus, and the dismiss
 * listener unregisters it. This lets an event_close_endtime event close the dialog from elsewhere
 * with the same effect as cancel.
 */
package com.jalvizo.xw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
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

public class DialogUnEndTiming extends Dialog {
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

    /**
     * These defaults apply when a setter is not called: subject 0 shows the subject-four label, 0
     * minutes shows the under-a-minute text, and an empty title key hides the tips row.
     */
    private int subject = 0;
    private int trainValidMin = 0;
    private String trainPeriod = "";
    private String title_key = "";
    private String title_value = "";

    private OnInterfaceListener listener;

    public DialogUnEndTiming(Context context) {
        super(context, R.style.custom_dialog_warning);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Neither the back key nor an outside touch closes the dialog; only the two buttons or the
        // close event do.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        View view = View.inflate(getContext(), R.layout.jk_dialog_end_timing, null);
        window.setContentView(view);
        window.setLayout(UIUtils.width - UIUtils.dip2px(56), -2);
        ButterKnife.bind(this, view);
        initView();
        // EventBus throws when the same object registers twice, and this check prevents that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    private void initView() {
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        tv_title.setText("您有\n未上报的学时");
        tv_desc.setVisibility(View.GONE);
        tv_desc1.setVisibility(View.VISIBLE);

        // Only 1 selects the subject-one label; any other value, including the default 0, shows
        // subject four.
        tv_subject.setText(subject == 1 ? "科目一" : "科目四");
        tv_trainPeriod.setText(trainPeriod);
        // Zero gets its own wording. Any other number is appended to the minutes suffix, so 25
        // shows 25分钟.
        if (trainValidMin == 0) {
            tv_trainValidMin.setText("不足一分钟");
        } else {
            tv_trainValidMin.setText(trainValidMin + "分钟");
        }

        // isEmpty is true for both null and "", so setTitleKey(null) also hides the row.
        // title_value is shown only when a key is present.
        if (TextUtils.isEmpty(title_key)) {
            ll_title_tips.setVisibility(View.GONE);
        } else {
            ll_title_tips.setVisibility(View.VISIBLE);
            tv_title_key.setText(title_key);
            tv_title_value.setText(title_value);
        }

        tv_period.setText("温馨提示：超24小时未上传，监管平台将视为无效学时！");

        // This runs on every way the dialog can close, so the registration made in onCreate is
        // always released.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogHelper.destroyUnEndTiming();
                /**
                 * 注销事件注册
                 */
                EventBus.getDefault().unregister(DialogUnEndTiming.this);
            }
        });
    }

    /**
     * Delivered on the main thread, so dismiss and the listener call run on the same thread as
     * click handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IEvent event) {
        if ("event_close_endtime".equals(event.getType())) {
            // Dismissing triggers the dismiss listener, which unregisters this subscriber.
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    public void onClick(View v) {
        // Clicks on the layout view also arrive here but match no case and are ignored.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.tv_confirm:
                // Like cancel, confirm closes the dialog before notifying, and it closes even when
                // no listener is set.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setTrainValidMin(int trainValidMin) {
        this.trainValidMin = trainValidMin;
    }

    public void setTrainPeriod(String trainPeriod) {
        this.trainPeriod = trainPeriod;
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
        void onCancel();

        void onConfirm();
    }
}
