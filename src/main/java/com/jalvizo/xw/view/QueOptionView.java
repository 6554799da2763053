/*
 * Draws one answer option of a question as a lettered label, styling its background and text color
 * by answer state and by a type string that selects a style family. The three-argument setBac
 * records the type and hands off to the two-argument setBac, which stores state and position and
 * then applies the look. Because type is kept in a field, later two-argument calls reuse the last
 * type given. setState and setPosition only store values and do not repaint.
 */
package com.jalvizo.xw.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalvizo.xw.R;
import com.jalvizo.xw.utils.ThemeManager;

public class QueOptionView extends AppCompatTextView {

    public static final int NODONE = 11;
    public static final int SELECTED = 12;
    public static final int CORRECT = 13;
    public static final int WRONG = 14;
    /**
     * Has no case of its own in setBac; it falls through to the NODONE styling, so the key option
     * looks like an unanswered one.
     */
    public static final int RIGHRKEY = 15;
    private int position;
    private int state = NODONE;
    /**
     * Starts empty, so until a type is set setBac uses its default branch.
     */
    private String type = "";

    public QueOptionView(Context context) {
        super(context);
    }

    public QueOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QueOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBac(String type, int state, int position) {
        this.type = type;
        setBac(state, position);
    }

    /**
     * Switches on the state argument, which setState has just stored. NODONE, CORRECT and WRONG
     * each have three branches: type "light" uses fixed drawables and colors, type "3" uses the
     * "3" drawable variants resolved through ThemeManager.getCurrentThemeRes, and any other type
     * uses the plain drawables resolved the same way. A state outside the five constants only
     * updates the stored fields.
     */
    public void setBac(int state, int position) {
        setState(state);
        this.position = position;
        switch (state) {
            case NODONE:
            case RIGHRKEY:
                if ("light".equals(type)) {
                    setBackground(getResources().getDrawable(R.drawable.option_none));
                    setTextColor(getResources().getColor(R.color.text2));
                } else if ("3".equals(type)) {
                    setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(getContext(), R.drawable.option_none3)));
                    setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.text2)));
                } else {
                    setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(getContext(), R.drawable.option_none)));
                    setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.text2)));
                }
                setText(getOption(position));
                break;
            case SELECTED:
                // The selected look is one image with no letter, regardless of type, and the text
                // color is left as it was.
                setBackgroundResource(R.mipmap.ic_option_select);
                setText("");
                break;
            case CORRECT:
                if ("light".equals(type)) {
                    setBackground(getResources().getDrawable(R.drawable.option_correct));
                    setTextColor(getResources().getColor(R.color.white));
                } else if ("3".equals(type)) {
                    setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(getContext(), R.drawable.option_correct3)));
                    setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.white)));
                } else {
                    setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(getContext(), R.drawable.option_correct)));
                    setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.white)));
                }
                setText(getOption(position));
                break;
            case WRONG:
                if ("light".equals(type)) {
                    setBackground(getResources().getDrawable(R.drawable.option_wrong));
                    setTextColor(getResources().getColor(R.color.white));
                } else if ("3".equals(type)) {
                    setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(getContext(), R.drawable.option_wrong3)));
                    setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.white)));
                } else {
                    setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(getContext(), R.drawable.option_wrong)));
                    setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.white)));
                }
                setText(getOption(position));
                break;
        }

    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Maps index 0 to 3 to the letters A to D, so position 2 gives "C". Any other index, including
     * negatives and 4 or more, gives an empty label.
     */
    public String getOption(int selectPosition) {
        if (selectPosition == 0) {
            return "A";

        } else if (selectPosition == 1) {
            return "B";

        } else if (selectPosition == 2) {
            return "C";

        } else if (selectPosition == 3) {
            return "D";
        }
        return "";
    }
}
