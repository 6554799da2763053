/*
 * Shows a non-cancelable in-progress timing notice naming the subject, closed either by the
 * confirm button or by an "event_close_endtime" EventBus event. onCreate inflates and binds the
 * layout, then initView sets the subject label and a dismiss listener. That listener passes
 * "showProcess" and false to PluginUtils, calls DialogHelper.destroyProcessTiming and unregisters
 * from EventBus.
 */
package com.jalvizo.xw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvizo.xw.PluginUtils;
import com.jalvizo.xw.R;
import com.jalvizo.xw.event.IEvent;
import com.jalvizo.xw.utils.DialogHelper;
import com.dalvirex.baseproject.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialogProcessTiming extends Dialog {

    TextView tv_subject;

    /**
     * initView reads subject only during onCreate, so setSubject must come before the first
     * show(). A value of 1 selects the subject-one label, and any other value selects subject
     * four.
     */
    private int subject = 0;

    public DialogProcessTiming(Context context) {
        super(context, R.style.custom_dialog_warning);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        View view = View.inflate(getContext(), R.layout.jk_dialog_process_timing, null);
        window.setContentView(view);
        window.setLayout(UIUtils.width - UIUtils.dip2px(56), ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, view);
        initView();
        // The guard keeps an already registered subscriber from being registered again, which
        // EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initView() {
        tv_subject.setText(subject == 1 ? "科目一" : "科目四");
        // Every dismissal, whether from the button or the event, runs this cleanup.
        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PluginUtils.get().invokeMethod("showProcess", false);
                DialogHelper.destroyProcessTiming();
                EventBus.getDefault().unregister(DialogProcessTiming.this);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IEvent event){
        // After dismissing, the event path also passes "isProcess" and false to PluginUtils, which
        // the confirm path does not.
        if ("event_close_endtime".equals(event.getType())) {
            this.dismiss();
            PluginUtils.get().invokeMethod("isProcess", false);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                this.dismiss();
                if (null != listener) {
                    listener.onConfirm();
                }
                break;
        }
    }

    private OnInterfaceListener listener;

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setInterfaceListener(OnInterfaceListener listener) {
        this.listener = listener;
    }

    public interface OnInterfaceListener {
        void onConfirm();
    }
}
