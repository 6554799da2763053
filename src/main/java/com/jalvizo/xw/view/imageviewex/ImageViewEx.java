package com.jalvizo.xw.view.imageviewex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that also plays GIFs. setSource takes the bytes of a picture: a GIF plays in a loop,
 * anything that is no animation shows as a still bitmap. Each frame is drawn into a bitmap that is
 * the view's own image, so scale type and measuring work as for any picture. setImageBitmap shows
 * a still picture and stops the GIF.
 */
public class ImageViewEx extends ImageView {

    private Movie movie;
    private Bitmap frame;
    private Canvas frameCanvas;
    private long movieStart;

    public ImageViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSource(byte[] src) {
        movie = Movie.decodeByteArray(src, 0, src.length);
        if (movie != null && movie.width() > 0 && movie.height() > 0) {
            frame = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
            frameCanvas = new Canvas(frame);
            movieStart = 0;
            super.setImageBitmap(frame);
        } else {
            movie = null;
            super.setImageBitmap(BitmapFactory.decodeByteArray(src, 0, src.length));
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        movie = null;
        super.setImageBitmap(bm);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            super.onDraw(canvas);
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration();
        movie.setTime(duration > 0 ? (int) ((now - movieStart) % duration) : 0);
        frame.eraseColor(Color.TRANSPARENT);
        movie.draw(frameCanvas, 0, 0);
        super.onDraw(canvas);
        // a single-frame GIF has no duration and is drawn once
        if (duration > 0) {
            postInvalidateOnAnimation();
        }
    }
}
