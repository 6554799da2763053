/*
 * Shows a question number as a centered text label whose background drawable and text color follow
 * one of six answer states and the day or night theme read from UserData. Every constructor runs
 * init, so a new view is already styled as NONE. Callers change the look through setState, which
 * stores the state, picks the resource pair and applies it with setBac.
 */
package com.jalvizo.xw.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalvizo.xw.R;
import com.jalvizo.xw.UserData;

public class QueNumView extends AppCompatTextView {

    /**
     * Each *_CURRENT state is its plain state plus 10 (NONE 11 to 21, CORRECT 13 to 23, WRONG 14
     * to 24). CORRECT and WRONG use the same values, 13 and 14, as in QueOptionView.
     */
    public static final int CORRECT = 13;
    public static final int WRONG = 14;
    public static final int NONE = 11;
    public static final int NONE_CURRENT = 21;
    public static final int CORRECT_CURRENT = 23;
    public static final int WRONG_CURRENT = 24;

    /**
     * Holds the last value passed to setState; calling setBac directly restyles the view without
     * changing it.
     */
    private int state = NONE;

    public QueNumView(Context context) {
        super(context);
        init();
    }

    public QueNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QueNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        setGravity(Gravity.CENTER);
        // Applies the NONE drawable and color at construction, so a view that never gets a
        // setState call still has a background.
        setState(NONE);
    }

    public int getState() {
        return state;
    }

    /**
     * Stores the state first, then picks a drawable id and a color for it: a theme of "day" or an
     * empty string gives the day drawable with text1, and any other theme gives the matching
     * _night drawable with text1_night. For example, WRONG_CURRENT with theme "night" gives
     * jk_shape_num_wrong_current_night and text1_night.
     */
    public void setState(int state) {
        this.state = state;
        String theme = UserData.getTheme();
        // For a state outside the six constants no case matches, so both values stay 0 and setBac
        // receives resource id 0 and color 0.
        int bac = 0, color = 0;
        switch (state) {
            case CORRECT:
                if (theme.equals("day") || TextUtils.isEmpty(theme)) {
                    bac = R.drawable.jk_shape_num_correct;
                    color = getResources().getColor(R.color.text1);
                } else {
                    bac = R.drawable.jk_shape_num_correct_night;
                    color = getResources().getColor(R.color.text1_night);
                }
                break;
            case WRONG:
                if (theme.equals("day") || TextUtils.isEmpty(theme)) {
                    bac = R.drawable.jk_shape_num_wrong;
                    color = getResources().getColor(R.color.text1);
                } else {
                    bac = R.drawable.jk_shape_num_wrong_night;
                    color = getResources().getColor(R.color.text1_night);
                }
                break;
            case NONE:
                if (theme.equals("day") || TextUtils.isEmpty(theme)) {
                    bac = R.drawable.jk_shape_num_none;
                    color = getResources().getColor(R.color.text1);
                } else {
                    bac = R.drawable.jk_shape_num_none_night;
                    color = getResources().getColor(R.color.text1_night);
                }
                break;
            case NONE_CURRENT:
                if (theme.equals("day") || TextUtils.isEmpty(theme)) {
                    bac = R.drawable.jk_shape_num_none_current;
                    color = getResources().getColor(R.color.text1);
                } else {
                    bac = R.drawable.jk_shape_num_none_current_night;
                    color = getResources().getColor(R.color.text1_night);
                }
                break;
            case CORRECT_CURRENT:
                if (theme.equals("day") || TextUtils.isEmpty(theme)) {
                    bac = R.drawable.jk_shape_num_correct_current;
                    color = getResources().getColor(R.color.text1);
                } else {
                    bac = R.drawable.jk_shape_num_correct_current_night;
                    color = getResources().getColor(R.color.text1_night);
                }
                break;
            case WRONG_CURRENT:
                if (theme.equals("day") || TextUtils.isEmpty(theme)) {
                    bac = R.drawable.jk_shape_num_wrong_current;
                    color = getResources().getColor(R.color.text1);
                } else {
                    bac = R.drawable.jk_shape_num_wrong_current_night;
                    color = getResources().getColor(R.color.text1_night);
                }
                break;
        }
        setBac(bac, color);
    }

    /**
     * Takes a drawable resource id and an already resolved color value, not a color resource id.
     */
    public void setBac(int id, int color) {
        setBackgroundResource(id);
        setTextColor(color);
    }

}
