package com.jalvizo.xw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * Picture of the enlarged-picture pager (JkDialogBigPicture). Two fingers zoom it between its
 * fitted size and four times that, a double tap toggles between fitted and twice the size, one
 * finger moves the enlarged picture, and a single tap posts a ZoomEvent, on which the dialog
 * closes. While the picture is enlarged, the pager does not take the drag.
 */
public class MyZoomImageView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private float scale = 1f;
    private float translateX = 0f;
    private float translateY = 0f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public MyZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                EventBus.getDefault().post(new ZoomEvent());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoom(scale > 1f ? 1f : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                move(-distanceX, -distanceY);
                return true;
            }
        });
    }

    /**
     * The point under the focus stays where it is.
     */
    private void zoom(float newScale, float focusX, float focusY) {
        newScale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        translateX = focusX - (focusX - translateX) * newScale / scale;
        translateY = focusY - (focusY - translateY) * newScale / scale;
        scale = newScale;
        move(0, 0);
    }

    /**
     * The enlarged picture always covers the view, so no gap opens at its edges.
     */
    private void move(float dx, float dy) {
        translateX = Math.max(getWidth() * (1f - scale), Math.min(0f, translateX + dx));
        translateY = Math.max(getHeight() * (1f - scale), Math.min(0f, translateY + dy));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        super.onDraw(canvas);
        canvas.restore();
    }

    /**
     * Posted on EventBus when the picture is tapped once.
     */
    public static class ZoomEvent {
    }
}
