/*
 * Presents a cancelable VIP purchase choice between a single-subject option and a combined subject
 * one and four option, with an agreement checkbox and a link that opens the agreement page in
 * WebViewActivity. Callers set the subject and both price strings, then show the dialog. initView
 * resets the selection to the combined option with the box unchecked and renders both through
 * checkCheck and checkVipType. onClick switches the selection or toggles the box. The buy button
 * either asks for agreement through DialogVip or dismisses and passes the chosen vipType to the
 * listener.
 */
package com.jalvizo.xw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvizo.xw.R;
import com.jalvizo.xw.activity.WebViewActivity;
import com.jalvizo.xw.utils.DialogHelper;
import com.jalvizo.xw.utils.ParamsUtils;
import com.dalvirex.baseproject.utils.UIUtils;

public class DialogRealVip extends Dialog {

    FrameLayout layout;
    TextView tv_subject;
    TextView tv_unit_vip;
    TextView tv_all_vip;
    TextView tv_vip_tips;
    TextView tv_buy_vip;
    TextView tv_buy_tips;
    ImageView iv_checked;
    TextView tv_check;

    /**
     * Prices are strings shown exactly as given after the option label or the ¥ sign, with no
     * formatting. subject defaults to 1 here.
     */
    private int subject = 1;
    private String unit_amount = "0";
    private String total_amount = "0";
    private String amount = "0";
    /**
     * vipType holds "ONE_VIP", "FOUR_VIP" or "ONE_FOUR_VIP", and this string is what onConfirm
     * hands to the listener.
     */
    private String vipType = "ONE_FOUR_VIP";
    private boolean check = false;

    public DialogRealVip(Context context) {
        super(context, R.style.custom_dialog_fullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        Window window = this.getWindow();
        View view = View.inflate(getContext(), R.layout.dialog_real_vip, null);
        window.setContentView(view);
        // The width is UIUtils.width scaled by 382/375. Multiplying first keeps integer division
        // from truncating the ratio: for a width of 1080 this gives 1080 * 382 / 375 = 1100.
        window.setLayout(UIUtils.width * 382 / 375, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        // Resetting here means the dialog is created on the combined option with the box
        // unchecked, whatever the fields held before.
        check = false;
        vipType = "ONE_FOUR_VIP";
        // The container gets the same scaled width and a height of UIUtils.width * 347 / 375, e.g.
        // 999 for a width of 1080.
        ParamsUtils.get().layoutParams(layout, UIUtils.width * 382 / 375, UIUtils.width * 347 / 375);
        initAgreement();
        checkCheck();
        checkVipType();
        // The labels are built here once, so setSubject and the amount setters must run before the
        // first show().
        if (subject == 1) {
            tv_subject.setText("科一");
            tv_unit_vip.setText("科一VIP  " + unit_amount);
        } else {
            tv_subject.setText("科四");
            tv_unit_vip.setText("科四VIP  " + unit_amount);
        }
        tv_all_vip.setText("科一科四VIP  " + total_amount);
        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogHelper.destroyRealVip();
            }
        });
    }

    private void initAgreement() {
        // Span indices 6 to 16 cover the last ten characters, the bracketed agreement title with
        // both brackets, so only that part is clickable.
        SpannableString string = new SpannableString("开通前请阅读《星河学车会员协议》");
        string.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#0074C9"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "星河学车会员协议");
                bundle.putString("url", "https://app.example/stage-api/api/user/notice/vip-contract");
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("data", bundle);
                getContext().startActivity(intent);
            }
        }, 6, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the press color that would otherwise flash over the span
        // when it is tapped.
        tv_check.setHighlightColor(Color.TRANSPARENT);
        tv_check.setText(string);
        //开始响应点击事件
        tv_check.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void checkCheck(){
        if (check) {
            iv_checked.setBackgroundResource(R.mipmap.ic_yellow_square_on);
        } else {
            iv_checked.setBackground(getContext().getResources().getDrawable(R.drawable.border_yellow_r2));
        }
    }

    private void checkVipType(){
        // The selected option gets shape_blue_r8 with white text and the other gets border_blue_r8
        // with blue text. The charged amount and both tip views follow the selection.
        if ("ONE_FOUR_VIP".equals(vipType)) {
            amount = total_amount;
            tv_unit_vip.setBackground(getContext().getResources().getDrawable(R.drawable.border_blue_r8));
            tv_unit_vip.setTextColor(getContext().getResources().getColor(R.color.blue));
            tv_all_vip.setBackground(getContext().getResources().getDrawable(R.drawable.shape_blue_r8));
            tv_all_vip.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_vip_tips.setVisibility(View.VISIBLE);
            tv_buy_tips.setVisibility(View.VISIBLE);
        } else {
            amount = unit_amount;
            tv_unit_vip.setBackground(getContext().getResources().getDrawable(R.drawable.shape_blue_r8));
            tv_unit_vip.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_all_vip.setBackground(getContext().getResources().getDrawable(R.drawable.border_blue_r8));
            tv_all_vip.setTextColor(getContext().getResources().getColor(R.color.blue));
            tv_vip_tips.setVisibility(View.GONE);
            tv_buy_tips.setVisibility(View.GONE);
        }
        // For example, the combined option with total_amount "199" shows "确认协议并支付  ¥199".
        tv_buy_vip.setText("确认协议并支付  ¥" + amount);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_check:
                check = !check;
                checkCheck();
                break;
            case R.id.tv_unit_vip:
                // The single option maps to ONE_VIP only for subject 1; any other subject value
                // yields FOUR_VIP.
                if (subject == 1) {
                    vipType = "ONE_VIP";
                } else {
                    vipType = "FOUR_VIP";
                }
                checkVipType();
                break;
            case R.id.tv_all_vip:
                vipType = "ONE_FOUR_VIP";
                checkVipType();
                break;
            case R.id.tv_buy_vip:
                // Without agreement the purchase stops here. Confirming DialogVip only ticks the
                // box, so the user must tap buy again to proceed.
                if (!check) {
                    DialogHelper.showDialogVip(getContext(), new DialogVip.OnInterfaceListener() {
                        @Override
                        public void onConfirm() {
                            check = true;
                            checkCheck();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    return;
                }
                // Dismissal also fires the dismiss listener that calls
                // DialogHelper.destroyRealVip, and the purchase callback follows it.
                this.dismiss();
                if (null != listener) {
                    listener.onConfirm(vipType);
                }
                break;
        }
    }

    /**
     * The listener is optional; when it is unset, a confirmed purchase only dismisses the dialog.
     */
    private OnInterfaceListener listener;

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setUnitAmount(String unit_amount) {
        this.unit_amount = unit_amount;
    }

    public void setTotalAmount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setInterfaceListener(OnInterfaceListener listener) {
        this.listener = listener;
    }

    public interface OnInterfaceListener {
        void onConfirm(String vipType);
    }
}
