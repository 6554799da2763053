/*
 * A FrameLayout that the user can drag with a finger inside a screen-sized rectangle, snapping to
 * the nearer side edge on release and reporting a plain tap through Callback. onTouchEvent turns
 * move offsets into clamped bounds and passes them to doLayout, which both applies and stores
 * them. onDraw re-applies the stored bounds, so the dragged position is restored after the parent
 * lays the view out again. setOrientation picks which UIUtils dimension serves as width and height
 * for clamping, and onMeasure keeps the size used to derive right and bottom.
 */
package com.jalvizo.xw.floatview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.dalvirex.baseproject.utils.UIUtils;

public class DragView extends FrameLayout {
    /**
     * Set by the first doLayout call; until then onDraw leaves positioning to the parent.
     */
    boolean isDoLayout = false;
    private int left;
    private int top;
    private int right;
    private int bottom;

    private float downX;
    private float downY;
    private int width;
    private int height;

    /**
     * Bounds for clamping and for the edge snap; they start in the UIUtils width and height order
     * and may be swapped by setOrientation.
     */
    private int screenWidth = UIUtils.width;
    private int screenHeight = UIUtils.height;
    private Callback callback;
    /**
     * True once a move in the current gesture passed the 10 pixel threshold, which suppresses the
     * tap callback on release.
     */
    private boolean isDrag = false;


    public DragView(Context context,  AttributeSet set) {
        super(context,  set);
    }



    /**
     * Landscape swaps the two UIUtils dimensions so clamping matches the rotated screen; any other
     * value restores the unswapped order.
     */
    public void setOrientation( int orientation){
        if(orientation == FloatView.landscape){
            screenWidth = UIUtils.height;
            screenHeight = UIUtils.width;
        }else{
            screenWidth = UIUtils.width;
            screenHeight = UIUtils.height;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw( Canvas canvas) {
        super.onDraw(canvas);
        if (this.isDoLayout) {
            doLayout(left, top, right, bottom);
        }
    }

    public void doLayout( int l, int t, int r,  int b) {
        this.isDoLayout = true;
        left = l;
        top = t;
        right = r;
        bottom = b;
        layout(l, t, r, b);
    }

    @Override
    public boolean onTouchEvent( MotionEvent event) {
        super.onTouchEvent(event);


        if (isEnabled()) {// 判断控件可用
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {// 按下
                    isDrag = false;
                    downX = event.getX();
                    downY = event.getY();
                    break;
                }
                case MotionEvent.ACTION_OUTSIDE:// 滑出界外

                    break;
                case MotionEvent.ACTION_MOVE: {// 移动
                    // getX and getY are relative to this view and downX stays fixed while the view
                    // moves, so each move shifts the view by the finger's current distance from
                    // the touch-down point inside it.
                    final float moveX = event.getX() - downX;
                    final float moveY = event.getY() - downY;
                    // Offsets of 10 pixels or less on both axes count as jitter, so a tap doesn't
                    // move the view.
                    if (Math.abs(moveX) > 10 || Math.abs(moveY) > 10) {
                        isDrag = true;
                        int l = (int) (getLeft() + moveX);
                        int r = l + width;
                        int t = (int) (getTop() + moveY);
                        int b = t + height;
                        // Clamp each axis while keeping the size: with screenWidth 1080, width 200
                        // and a proposed left of 990, right would be 1190, so right becomes 1080
                        // and left 880.
                        if (l < 0) {
                            l = 0;
                            r = l + width;
                        } else if (r > screenWidth) {
                            r = screenWidth;
                            l = r - width;
                        }

                        if (t < 0) {
                            t = 0;
                            b = t + height;
                        } else if (b > screenHeight) {
                            b = screenHeight;
                            t = b - height;
                        }
                        doLayout(l, t, r, b);

                    }
                    break;
                }
                case MotionEvent.ACTION_UP:{// 松开

                    // Snap to the side nearer the view's centre: with screenWidth 1080 and width
                    // 200, left 400 gives centre 500, not past 540, so the view goes to left 0; a
                    // tie also goes left.
                    if (getLeft() + getWidth() / 2 <= screenWidth / 2) {
                        doLayout(0, getTop(), getWidth(), getBottom());
                    } else {
                        doLayout(screenWidth - getWidth(), getTop(), screenWidth, getBottom());
                    }

                    setPressed(false);
                    // The callback fires only for a tap, when no move in this gesture passed the
                    // threshold.
                    if (!isDrag) {

                        if (callback != null) {
                            callback.onCallback(this);

                        }
                    }
                }
                // ACTION_UP has no break, so after it control runs on into this case as well.
                case MotionEvent.ACTION_CANCEL:// 取消

                setPressed(false);


                break;
            }
            // Returning true for every event while enabled keeps the rest of the gesture coming to
            // this view; when disabled the gesture is left to other views.
            return true;
        }
        return false;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onCallback( Object object);
    }
}
