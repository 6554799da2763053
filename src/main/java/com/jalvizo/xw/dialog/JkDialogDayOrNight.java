/*
 * Bottom-anchored dialog with a four-step font-size selector. The constructor's size string sets
 * the starting step. Each step change maps the index back to a size string and hands it to an
 * optional listener through onTypeface. Tapping the root area or the close icon dismisses the
 * dialog.
 */
package com.jalvizo.xw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.jalvizo.xw.R;
import com.jalvizo.xw.utils.DialogHelper;
import com.jalvizo.xw.utils.ParamsUtils;
import com.jalvizo.xw.view.FontSizeView;
import com.dalvirex.baseproject.utils.UIUtils;

public class JkDialogDayOrNight extends Dialog {

    FontSizeView font_size;

    /**
     * One of "min", "small", "middle" or "big"; the one-argument constructor leaves it empty, so
     * no starting step is set.
     */
    private String size = "";

    private OnInterfaceListener listener;

    public JkDialogDayOrNight(Context context) {
        super(context, R.style.custom_dialog_bottom);
    }
    public JkDialogDayOrNight(Context context, String size) {
        super(context, R.style.custom_dialog_bottom);
        // An empty or null size falls back to "small", which is step 1.
        if(TextUtils.isEmpty(size)){
            this.size ="small";
        }else {
            this.size = size;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        Window window = getWindow();
        View view = View.inflate(getContext(), R.layout.jk_dialog_day_or_night, null);

        window.setContentView(view);
        // Anchors the dialog to the bottom edge at full width, with the height wrapping its
        // content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        ParamsUtils.get().layoutParams(font_size, UIUtils.width-UIUtils.dip2px(100),UIUtils.dip2px(100));
        changeSize();

        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                // Runs on every dismissal, whether from a tap, an outside touch or back.
                DialogHelper.destroyJkNight();
            }
        });
    }

    public void onClick(View view) {
        // Both the root layout area and the close icon dismiss the dialog.
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.layout:
                dismiss();
                break;
        }
    }

    public void changeSize(){
        font_size.setChangeCallbackListener(new FontSizeView.OnChangeCallbackListener() {

            @Override
            public void onChangeListener(int position) {
                // Maps the step index to a size: 0 is min, 1 is small, 2 is middle, 3 is big. Any
                // other index keeps the previous size but still notifies the listener.
                if (position == 0) {
                    size = "min";
                } else if (position == 1) {
                    size = "small";
                } else if (position == 2) {
                    size = "middle";
                } else if (position == 3) {
                    size = "big";
                }
                if(listener !=null){
                    listener.onTypeface(size);
                }
            }
        });
        // Reverse mapping for the starting step; an unknown string leaves the selector at its own
        // default.
        if(!TextUtils.isEmpty(size)){
            if("min".equals(size)){
                font_size.setDefaultPosition(0);
            }else if("small".equals(size)){
                font_size.setDefaultPosition(1);
            }else if("middle".equals(size)){
                font_size.setDefaultPosition(2);
            }else if("big".equals(size)){
                font_size.setDefaultPosition(3);
            }
        }
    }

    /**
     * onTypeface receives the chosen size string on each step change.
     */
    public interface OnInterfaceListener {
        void onTypeface(String size);

        void onNight(String type);
    }

    public void setInterfaceListener(OnInterfaceListener listener) {
        this.listener = listener;
    }
}
