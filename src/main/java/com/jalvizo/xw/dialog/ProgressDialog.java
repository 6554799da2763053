package com.jalvizo.xw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvizo.xw.R;
import com.jalvizo.xw.event.IEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Waiting dialog of a large question-bank update (PluginUtils.showProgress). While it shows, it
 * follows the "event_quiz_progress" events (a percentage) that QuizDao.updateLists and PluginUtils
 * post. Built once and shown again for each update, so each showDialog starts at 0%.
 */
public class ProgressDialog extends Dialog {

    ProgressBar pb_progress;
    TextView tv_percent;

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
        View view = View.inflate(getContext(), R.layout.dialog_progress, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventBus.getDefault().unregister(ProgressDialog.this);
            }
        });
    }

    public void showDialog() {
        setCancelable(false);
        setProgress(0);
        // EventBus throws if the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!isShowing())
            show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IEvent event) {
        if ("event_quiz_progress".equals(event.getType())) {
            setProgress((Integer) event.getObject());
        }
    }

    private void setProgress(int progress) {
        pb_progress.setProgress(progress);
        tv_percent.setText(progress + "%");
    }
}
