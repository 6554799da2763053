/*
 * Shows a cancelable membership prompt whose message contains a tappable agreement link, and
 * reports confirm or cancel through OnInterfaceListener. onCreate inflates and sizes the window,
 * binds the views, and then builds the link text. Tapping the link opens WebViewActivity and
 * leaves the dialog open. Either button dismisses the dialog and then notifies the listener. Every
 * dismissal ends in DialogHelper.destroyVip().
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
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvizo.xw.R;
import com.jalvizo.xw.activity.WebViewActivity;
import com.jalvizo.xw.utils.DialogHelper;
import com.dalvirex.baseproject.utils.UIUtils;

public class DialogVip extends Dialog {
    TextView tv_message;
    private OnInterfaceListener listener;

    public DialogVip(Context context) {
        super(context, R.style.custom_dialog_warning);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        Window window = getWindow();

        View view = View.inflate(getContext(), R.layout.dialog_vip, null);
        window.setContentView(view);
        // The window is UIUtils.width minus dip2px(56) wide and, because -2 is WRAP_CONTENT, as
        // tall as its content.
        window.setLayout(UIUtils.width - UIUtils.dip2px(56), -2);
        ButterKnife.bind(this, view);

        initView();
    }

    private void initView() {
        initAgreement();

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogHelper.destroyVip();
            }
        });
    }

    private void initAgreement() {
        SpannableString spannableString_y = new SpannableString("开通前请阅读《大象驾到会员协议》");
        // The span runs from index 6 up to 16 (exclusive), which is from the opening title bracket
        // to the end of the 16-character string. If the text changes, both bounds must be updated.
        spannableString_y.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // The super call applies the default link styling, and the next two lines override
                // it.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#0074C9"));///设置文字的颜色
                ds.setUnderlineText(false); ///去掉下划线
            }

            @Override
            public void onClick(View widget) {
                //会员协议
                Bundle bundle = new Bundle();
                // WebViewActivity receives the page title and address inside a Bundle stored under
                // the "data" extra, not as top-level extras.
                bundle.putString("title", "大象驾到会员协议");
                bundle.putString("url", "https://api.example/stage-api/api/user/notice/vip-contract");
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("data", bundle);
                getContext().startActivity(intent);
            }
        }, 6, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_message.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        tv_message.setText(spannableString_y);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, and
        // the link would not open.
        tv_message.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void onClick(View v) {
        // Clicks on the layout view also reach this method but match no case, so they are ignored.
        switch (v.getId()) {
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

    public void setInterfaceListener(OnInterfaceListener listener) {
        this.listener = listener;
    }

    public interface OnInterfaceListener {
        void onCancel();

        void onConfirm();
    }
}
