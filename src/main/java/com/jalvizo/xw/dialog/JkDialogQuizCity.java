/*
 * Centred dialog that shows the city name from UserData and asks whether to continue with the
 * questions, reporting the choice through OnInterfaceListener. onCreate inflates
 * jk_dialog_quizcity, sizes the window, binds views and fills in the text. Cancel and confirm taps
 * dismiss the dialog and then call onCancel or onConfirm. Every dismissal calls
 * DialogHelper.destroyQuizCity.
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
import com.jalvizo.xw.UserData;
import com.jalvizo.xw.utils.DialogHelper;
import com.jalvizo.xw.utils.ResUtils;
import com.dalvirex.baseproject.utils.UIUtils;

public class JkDialogQuizCity extends Dialog {

    TextView tv_city;
    TextView tv_message;
    TextView tv_cancel;
    TextView tv_confirm;

    private OnInterfaceListener listener;

    public JkDialogQuizCity(Context context) {
        super(context, R.style.custom_dialog_warning);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        Window window = this.getWindow();
        View view = View.inflate(getContext(), R.layout.jk_dialog_quizcity, null);
        window.setContentView(view);
        // The width is UIUtils.width minus 56dp in pixels. For example, with a width of 1080 and
        // dip2px(56) giving 168 at 3x density, the window is 912 px wide.
        window.setLayout(UIUtils.width - UIUtils.dip2px(56), ViewGroup.LayoutParams.WRAP_CONTENT);

        ButterKnife.bind(this, view);
        initView();
    }


    /**
     * 初始化
     */
    private void initView() {
        tv_city.setText(UserData.getCityName());
        ResUtils.get().setTextType(tv_message, "是否，继续刷题？", new String[]{"继续刷题？"}, "#1A1A1A", true);

        // This runs on every dismissal, including back and outside touch, where neither onCancel
        // nor onConfirm is called.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogHelper.destroyQuizCity();
            }
        });
    }

    /**
     * checkRemoteTrain runs for every click. R.id.layout is bound to this method but has no
     * case, so tapping it does nothing more and the dialog stays open.
     */
    public void onClick(View view) {
        PluginUtils.get().invokeMethod("checkRemoteTrain", "");
        switch (view.getId()) {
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


    /**
     * 接口回调
     */
    public interface OnInterfaceListener {
        /**
         * On confirm click.
         */
        void onConfirm();

        /**
         * On cancel click.
         */
        void onCancel();

    }

    /**
     * A null listener is allowed; onClick then only dismisses the dialog.
     */
    public void setInterfaceListener(OnInterfaceListener listener) {
        this.listener = listener;
    }

}
