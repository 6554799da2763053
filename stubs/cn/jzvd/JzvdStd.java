/*
 * Stand-in for JiaoZiVideoPlayer's standard player view (see Jzvd): a poster image with a start
 * button on top, under the ids "poster" and "start" that the app binds.
 */
package cn.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

public class JzvdStd extends Jzvd {
    public ImageView posterImageView;

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        posterImageView = new ImageView(context);
        posterImageView.setId(getResources().getIdentifier("poster", "id", context.getPackageName()));
        posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(posterImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView start = new TextView(context);
        start.setId(getResources().getIdentifier("start", "id", context.getPackageName()));
        start.setText("播放");
        start.setTextColor(Color.WHITE);
        start.setBackgroundColor(0x99000000);
        start.setPadding(24, 12, 24, 12);
        addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
