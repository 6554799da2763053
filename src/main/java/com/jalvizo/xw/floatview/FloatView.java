/*
 * Wraps an inflated floating layout that holds a DragView and attaches it to an Activity's content
 * view, sized to the screen and anchored bottom centre. A tap on the DragView is forwarded to the
 * OnInterfaceListener as onDetails. checkParams rebuilds the layout params and the DragView bottom
 * margin from the current orientation. show uses those params only on its first call, so an
 * orientation set afterwards changes only the margin and the clamping bounds.
 */
package com.jalvizo.xw.floatview;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jalvizo.xw.R;
import com.dalvirex.baseproject.utils.UIUtils;

public class FloatView {
    public static  final int portrait = 0;
    public static  final int landscape = 1;
    /**
     * Static, so setOrientation on any instance changes it for every FloatView, and each
     * constructor reads it when building its params.
     */
    public static int orientation = 0;
    private final Activity activity;
    private final FrameLayout floatView;
    private final DragView dragView;
    private FrameLayout.LayoutParams params;
    private OnInterfaceListener listener;
    private boolean addedContentView = false;
    /**
     * Checked only by show; setShowing does not change visibility, and dismiss does not change
     * this flag.
     */
    private boolean isShowing = true;

    // 定义浮动窗口布局
    public FloatView( final Activity activity){
        this.activity = activity;
        floatView = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.floating_view, null);
        dragView = floatView.findViewById(R.id.dragView);
        dragView.setCallback(new DragView.Callback() {
            @Override
            public void onCallback( Object object) {
                if(listener != null){
                    listener.onDetails();
                }
            }
        });



        checkParams();

    }


    public void setOrientation( int orientation){
        this.orientation = orientation;
        dragView.setOrientation(orientation);
        checkParams();
    }
    /**
     * Landscape swaps the UIUtils dimensions for the container and lifts the DragView 12 dp from
     * the bottom; any other orientation uses 88 dp.
     */
    private void checkParams(){
        if(orientation == landscape){
            params = new FrameLayout.LayoutParams(UIUtils.height, UIUtils.width);
            FrameLayout.LayoutParams bp = (FrameLayout.LayoutParams) dragView.getLayoutParams();
            bp.bottomMargin = UIUtils.dip2px(12);
            dragView.setLayoutParams(bp);
        }else{
            params = new FrameLayout.LayoutParams(UIUtils.width, UIUtils.height);
            FrameLayout.LayoutParams bp = (FrameLayout.LayoutParams) dragView.getLayoutParams();
            bp.bottomMargin = UIUtils.dip2px(88);
            dragView.setLayoutParams(bp);
        }
        params.gravity =  Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void show(){


            // The view is added once per instance; later calls only toggle visibility.
            if(!addedContentView){
                activity.getWindow().addContentView(floatView, params);
                addedContentView = true;
            }

            if(isShowing()){
                floatView.setVisibility(View.VISIBLE);
            }

    }

    public void dismiss(){
        // Hides without detaching, so a later show makes it visible again while isShowing is true.
        floatView.setVisibility(View.INVISIBLE);
    }
    public void setInterfaceListener(OnInterfaceListener listener){
        this.listener = listener;
    }
    public interface OnInterfaceListener{
        void onDetails();
    }


}
