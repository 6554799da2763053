/*
 * Bottom dialog offering free VIP time for watching reward ads, driven by
 * AdsUtils.rewardCount(subject) and the firstFreeTime and secondFreeTime minute values. Callers
 * set the subject and listener, then show the dialog. onCreate inflates the layout, binds views
 * and lets initView set every text, colour, box background and progress value from the count. Taps
 * go through onClick, which dismisses and reports "ads", "close" or "buy". Every dismissal calls
 * DialogHelper.destroyJkNight.
 */
package com.jalvizo.xw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvizo.xw.PluginUtils;
import com.jalvizo.xw.R;
import com.jalvizo.xw.ads.AdsUtils;
import com.jalvizo.xw.utils.DialogHelper;
import com.jalvizo.xw.utils.Logs;
import com.jalvizo.xw.utils.ResUtils;

public class DialogVipFree extends Dialog {

    TextView tv_title;
    LinearLayout ll_title;
    TextView tv_owned;

    TextView tv_desc;
    LinearLayout ll_free_box1;
    TextView tv_free_text1;
    TextView tv_free_desc1;
    LinearLayout ll_free_box2;
    TextView tv_free_text2;
    TextView tv_free_desc2;
    ProgressBar progressBar;
    TextView tv_ads;


    private OnInterfaceListener listener;
    /**
     * Read only in initView during the first show, so setSubject must be called before show to
     * take effect.
     */
    private int subject = 0;

    public DialogVipFree(Context context) {
        super(context, R.style.custom_dialog_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back and outside touches both cancel, and cancelling also reaches the dismiss listener
        // set in initView.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        Window window = this.getWindow();
        View view = View.inflate(getContext(), R.layout.jk_dialog_vipfree, null);
        window.setContentView(view);
        // Bottom gravity and MATCH_PARENT width make the dialog a full-width strip at the bottom
        // of the screen, with its height taken from the content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ButterKnife.bind(this, view);
        initView();
    }


    /**
     * 初始化
     */
    private void initView() {
        Logs.e("激励视频广告：subject = " + subject + ", rewardCount = " + AdsUtils.get().rewardCount(subject));
        // With 0 rewards the header offers the first free time, and with 2 it shows the second.
        // With exactly 1 it switches to ll_title, which reports the first time already gained and
        // offers the second. For example, firstFreeTime 30 with a count of 1 gives "恭喜已得 30分钟
        // 免费时长".
        if (AdsUtils.get().rewardCount(subject) == 2) {
            tv_title.setVisibility(View.VISIBLE);
            ll_title.setVisibility(View.GONE);
            tv_title.setText("看广告，免费得" + getTime(AdsUtils.get().secondFreeTime) + "科目VIP");
        } else if (AdsUtils.get().rewardCount(subject) == 1) {
            tv_title.setVisibility(View.GONE);
            ll_title.setVisibility(View.VISIBLE);
            tv_owned.setText("恭喜已得 " + getTime(AdsUtils.get().firstFreeTime) + " 免费时长");
            // The same string is passed again to ResUtils.setTextType with the "已得" fragment and
            // #333333, so any wording change must be made in both places.
            ResUtils.get().setTextType(tv_owned,
                    "恭喜已得 " + getTime(AdsUtils.get().firstFreeTime) + " 免费时长",
                    "已得", "#333333", true);
            tv_desc.setText("享" + getTime(AdsUtils.get().secondFreeTime) + "科目免费VIP");
        } else {
            tv_title.setVisibility(View.VISIBLE);
            ll_title.setVisibility(View.GONE);
            tv_title.setText("看广告，免费得" + getTime(AdsUtils.get().firstFreeTime) + "科目VIP");
        }
        tv_free_text1.setText("+" + getTime(AdsUtils.get().firstFreeTime) + "vip");
        tv_free_text2.setText(getTime(AdsUtils.get().secondFreeTime) + "vip");

        // Box 1 uses getbox1 with white text only while nothing has been earned. From a count of 1
        // onward it uses getbox3 with the f_text colour. The text sizes are set to the same 16sp
        // and 14sp in every branch.
        if (AdsUtils.get().rewardCount(subject) == 0) {
            ll_free_box1.setBackground(getContext().getResources().getDrawable(R.mipmap.ic_free_getbox1));
            tv_free_text1.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_free_text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv_free_desc1.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_free_desc1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            ll_free_box1.setBackground(getContext().getResources().getDrawable(R.mipmap.ic_free_getbox3));
            tv_free_text1.setTextColor(getContext().getResources().getColor(R.color.f_text));
            tv_free_text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv_free_desc1.setTextColor(getContext().getResources().getColor(R.color.f_text));
            tv_free_desc1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        // Box 2 has three states: getbox3 when both rewards are earned, getbox1 when it is the
        // next reward to earn, and getbox2 otherwise.
        if (AdsUtils.get().rewardCount(subject) == 2) {
            ll_free_box2.setBackground(getContext().getResources().getDrawable(R.mipmap.ic_free_getbox3));
            tv_free_text2.setTextColor(getContext().getResources().getColor(R.color.f_text));
            tv_free_text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv_free_desc2.setTextColor(getContext().getResources().getColor(R.color.f_text));
            tv_free_desc2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (AdsUtils.get().rewardCount(subject) == 1) {
            ll_free_box2.setBackground(getContext().getResources().getDrawable(R.mipmap.ic_free_getbox1));
            tv_free_text2.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_free_text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv_free_desc2.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_free_desc2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            ll_free_box2.setBackground(getContext().getResources().getDrawable(R.mipmap.ic_free_getbox2));
            tv_free_text2.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_free_text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv_free_desc2.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_free_desc2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        // Progress is 5 with zero rewards, 50 after one and 100 after two; any other count falls
        // through to 5.
        if (AdsUtils.get().rewardCount(subject) == 2) {
            progressBar.setProgress(100);
        } else if (AdsUtils.get().rewardCount(subject) == 1) {
            progressBar.setProgress(50);
        } else {
            progressBar.setProgress(5);
        }

        // The watch-ad button is hidden once the count reaches 2 or more.
        if (AdsUtils.get().rewardCount(subject) < 2) {
            tv_ads.setVisibility(View.VISIBLE);
        } else {
            tv_ads.setVisibility(View.GONE);
        }

        // It is installed on first show and runs on every dismissal, whether from onClick, back or
        // an outside touch.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogHelper.destroyJkNight();
            }
        });
    }

    public void onClick(View view) {
        // This call runs for every tap before the id is checked, taps on layout included.
        PluginUtils.get().invokeMethod("checkRemoteTrain", "");
        switch (view.getId()) {
            case R.id.tv_ads:
                dismiss();
                if (listener != null) {
                    listener.onDetails("ads");
                }
                break;
            // A tap on layout only closes the dialog; the listener is not told.
            case R.id.layout:
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                if (listener != null) {
                    listener.onDetails("close");
                }
                break;
            case R.id.ll_buy:
                dismiss();
                if (listener != null) {
                    listener.onDetails("buy");
                }
                break;
        }
    }

    /**
     * Converts minutes into a label. 45 becomes "45分钟" and 120 becomes "2小时". For 90, x = 1 and y
     * = 30, which gives "1小时30分钟". Values below 60, including 0 and negatives, keep the minutes
     * form.
     */
    String getTime(int time) {
        String s = "";
        if (time >= 60) {
            int y = time % 60;
            int x = time / 60;
            if (y == 0) {
                s = x + "小时";
            } else {
                s = x + "小时" + y + "分钟";
            }
            return s;
        } else {
            return time + "分钟";
        }
    }


    public void setSubject(int subject) {
        this.subject = subject;
    }

    /**
     * 接口回调
     */
    public interface OnInterfaceListener {
        /**
         * Receives "ads", "close" or "buy", always after dismiss has been called.
         */
        void onDetails(String data);

    }

    public void setInterfaceListener(OnInterfaceListener listener) {
        this.listener = listener;
    }

}
