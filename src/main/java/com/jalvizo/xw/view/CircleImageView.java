/*
 * Clips the ordinary ImageView drawing to a circle centred in the view, with a radius of half the
 * shorter side. A 200×100 view shows a disc 100 across, centred at (100, 50).
 */
package com.jalvizo.xw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round avatar: the picture is drawn inside the largest circle centred in the view.
 */
public class CircleImageView extends ImageView {

    private final Path circle = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The path is reused and reset on every draw, so a change of size takes effect on the next
        // frame.
        circle.reset();
        circle.addCircle(centerX, centerY, Math.min(centerX, centerY), Path.Direction.CW);
        // Restoring the canvas ends the clip, so it does not carry over to anything drawn after
        // this view.
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
