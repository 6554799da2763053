/*
 * left() and step() place the four marks from the current width and padding, and both onDraw and
 * onTouchEvent use them, so marks and touch points always agree. While a finger is down, onDraw
 * puts the thumb at dragX; otherwise it puts the thumb on the mark at position. Each touch is
 * clamped to the span of the line before it is used. On release, the touch is rounded to a mark
 * index, and the listener fires only if that index changed.
 */
package com.jalvizo.xw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Font-size slider of JkDialogDayOrNight: four marks on a line (0 small, 1 standard, 2 large,
 * 3 largest) and a round thumb. The thumb follows the finger and, on release, snaps to the nearest
 * mark; when that mark is another than before, the listener hears its position.
 * setDefaultPosition only places the thumb. It starts on mark 1, the standard size.
 */
public class FontSizeView extends View {

    /**
     * The number of labels sets the number of marks and the divisor in step().
     */
    private static final String[] LABELS = {"小", "标准", "大", "超大"};

    private int position = 1;
    /**
     * Thumb centre while a finger is down, -1 otherwise.
     */
    private float dragX = -1;

    private OnChangeCallbackListener listener;

    private final float density;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FontSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        thumbPaint.setColor(Color.parseColor("#3A7FF6"));
    }

    private float thumbRadius() {
        return 12 * density;
    }

    /**
     * The first mark is inset by the padding plus the thumb radius, so the thumb is never cut off
     * at the edge.
     */
    private float left() {
        return getPaddingLeft() + thumbRadius();
    }

    /**
     * With a width of 300px, a density of 2 and no padding, the radius is 24, left is 24 and step
     * is (300 − 24 − 24) / 3 = 84, which puts the marks at 24, 108, 192 and 276.
     */
    private float step() {
        return (getWidth() - getPaddingRight() - thumbRadius() - left()) / (LABELS.length - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float lineY = getHeight() * 0.65f;
        float left = left();
        float step = step();
        canvas.drawLine(left, lineY, left + step * (LABELS.length - 1), lineY, linePaint);
        for (int i = 0; i < LABELS.length; i++) {
            float x = left + step * i;
            canvas.drawLine(x, lineY - 6 * density, x, lineY + 6 * density, linePaint);
            canvas.drawText(LABELS[i], x, lineY - thumbRadius() - 10 * density, textPaint);
        }
        float thumbX = dragX >= 0 ? dragX : left + step * position;
        canvas.drawCircle(thumbX, lineY, thumbRadius(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float left = left();
        float step = step();
        // The finger's x is clamped to the line, so the thumb never leaves it and rounding below
        // can only give 0 to 3.
        float x = Math.max(left, Math.min(left + step * (LABELS.length - 1), event.getX()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                dragX = x;
                break;
            // A cancel drops the drag, and the thumb returns to its previous mark without
            // notifying the listener.
            case MotionEvent.ACTION_CANCEL:
                dragX = -1;
                break;
            case MotionEvent.ACTION_UP:
                dragX = -1;
                // With left 24 and step 84, a release at x = 160 gives (160 − 24) / 84 ≈ 1.62,
                // which rounds to mark 2.
                int nearest = Math.round((x - left) / step);
                if (nearest != position) {
                    position = nearest;
                    if (listener != null) {
                        listener.onChangeListener(position);
                    }
                }
                break;
        }
        invalidate();
        // The view consumes every event, which keeps the move and up events coming after the down.
        return true;
    }

    public void setDefaultPosition(int position) {
        this.position = position;
        invalidate();
    }

    public void setChangeCallbackListener(OnChangeCallbackListener listener) {
        this.listener = listener;
    }

    public interface OnChangeCallbackListener {
        void onChangeListener(int position);
    }
}
