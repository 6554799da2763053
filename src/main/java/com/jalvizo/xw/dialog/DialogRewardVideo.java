/*
 * Shows a cancelable dialog with two images and reports which one was tapped, through onShowAds or
 * onBuyVip. onCreate inflates the layout, sizes the window and views from UIUtils.width, and binds
 * the views so that clicks reach onClick. onClick dismisses the dialog before it notifies the
 * listener, and only notifies if a listener was set before the tap. Every dismissal, whatever its
 * cause, ends in DialogHelper.destroyRewardVideo().
 */
package com.jalvizo.xw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jalvizo.xw.R;
import com.jalvizo.xw.utils.DialogHelper;
import com.jalvizo.xw.utils.ParamsUtils;
import com.dalvirex.baseproject.utils.UIUtils;

public class DialogRewardVideo extends Dialog {
    FrameLayout layout;
    ImageView iv_reward_ads;
    ImageView iv_reward_buy;

    private OnInterfaceListener listener;

    public DialogRewardVideo(Context context) {
        super(context, R.style.custom_dialog_fullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        Window window = getWindow();

        View view = View.inflate(getContext(), R.layout.dialog_reward_video, null);
        window.setContentView(view);
        // Sizes scale a 375-unit-wide design to UIUtils.width in integer math, multiplying before
        // dividing. With a width of 1080, 1080*319/375 = 918 and 1080*412/375 = 1186.
        window.setLayout(UIUtils.width * 319 / 375, UIUtils.width * 412 / 375);
        // Binding needs the inflated view, and initView reads the bound fields, so these steps
        // must keep this order.
        ButterKnife.bind(this, view);

        initView();
    }

    private void initView() {
        ParamsUtils.get().layoutParams(layout, UIUtils.width * 319 / 375, UIUtils.width * 412 / 375);
        // -2 is the Android WRAP_CONTENT value, so each image gets a fixed width (803 for a width
        // of 1080) and takes its height from its content.
        ParamsUtils.get().layoutParams(iv_reward_ads, UIUtils.width * 279 / 375, -2);
        ParamsUtils.get().layoutParams(iv_reward_buy, UIUtils.width * 279 / 375, -2);

        // Taps, back presses and outside touches all dismiss the dialog, so this runs for every
        // one of them.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogHelper.destroyRewardVideo();
            }
        });
    }

    public void onClick(View view) {
        // Clicks on the layout view also arrive here but match no case, so they do nothing.
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.iv_reward_ads:
                dismiss();
                if (listener != null) {
                    listener.onShowAds();
                }
                break;
            case R.id.iv_reward_buy:
                dismiss();
                if (listener != null) {
                    listener.onBuyVip();
                }
                break;
        }
    }

    public void setInterfaceListener(OnInterfaceListener listener) {
        this.listener = listener;
    }

    public interface OnInterfaceListener {
        void onShowAds();
        void onBuyVip();
    }
}
