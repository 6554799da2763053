package com.jalvizo.xw.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.jalvizo.xw.PluginUtils;
import com.jalvizo.xw.R;

/**
 * Text and resource helpers of the quiz screens: the question-type badge in front of a title,
 * coloured key words, the listen-mode audio and small view callbacks.
 */
public class ResUtils {

    /**
     * Root of the question audio on the question server; each file is examType/sub_id.mp3.
     */
    private static final String VOICE_URL = "https://cdn.example/static/upload/voice/";

    private static ResUtils instance;

    private ResUtils() {
    }

    public static ResUtils get() {
        if (instance == null) {
            synchronized (ResUtils.class) {
                if (instance == null) {
                    instance = new ResUtils();
                }
            }
        }
        return instance;
    }

    public interface Callback {
        void onCallback(Object data);
    }

    /**
     * 题型图标：1 判断，3 多选，其他单选
     */
    public int getImageId(int subType) {
        if (subType == 1) {
            return R.mipmap.ic_quez_type_judge;
        } else if (subType == 3) {
            return R.mipmap.ic_quez_type_multiple;
        } else {
            return R.mipmap.ic_quez_type_single;
        }
    }

    /**
     * 关键词颜色：4 for the options (blue), anything else for the title and the skill text (red), in
     * the current day or night mode.
     */
    public int getWordsColor(int type) {
        Context context = PluginUtils.app();
        int color = type == 4 ? R.color.blue : R.color.red;
        return context.getResources().getColor(ThemeManager.getCurrentThemeRes(context, color));
    }

    /**
     * Loads and starts the audio of one question in the player.
     */
    public void onPlayRead(VideoView video, int examType, long sub_id) {
        video.setVideoURI(Uri.parse(VOICE_URL + examType + "/" + sub_id + ".mp3"));
        video.start();
    }

    /**
     * Runs the callback, with the view, on the main thread through the view's message queue.
     */
    public void postRunnable(final View view, final Callback callback) {
        view.post(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(view);
            }
        });
    }

    /**
     * Shows text with the image, width by height pixels, in place of its first character (the
     * callers put blanks in front of the title for it).
     */
    public void setTextImageSpan(Context context, TextView textView, String text, int imageId, int width, int height) {
        textView.setText(getImageSpan(context, text, imageId, width, height));
    }

    /**
     * As above, and each key word in words is coloured (and bold if asked).
     */
    public void setTextImageSpan(Context context, TextView textView, String text, int imageId, int width, int height,
                                 String words, int color, boolean bold) {
        SpannableString span = getImageSpan(context, text, imageId, width, height);
        setWordsSpan(span, words, color, bold);
        textView.setText(span);
    }

    /**
     * Shows text with each key word of words coloured (and bold if asked). Key words are separated
     * by commas; empty words leave the text plain.
     */
    public void setTextSpan(TextView textView, String text, String words, int color, boolean bold) {
        SpannableString span = new SpannableString(text);
        setWordsSpan(span, words, color, bold);
        textView.setText(span);
    }

    /**
     * Shows text with every occurrence of the key in the colour, e.g. "#1A1A1A".
     */
    public void setTextType(TextView textView, String text, String key, String color) {
        setTextType(textView, text, new String[]{key}, color, false);
    }

    public void setTextType(TextView textView, String text, String key, String color, boolean bold) {
        setTextType(textView, text, new String[]{key}, color, bold);
    }

    public void setTextType(TextView textView, String text, String[] keys, String color, boolean bold) {
        SpannableString span = new SpannableString(text);
        for (String key : keys) {
            setSpan(span, key, Color.parseColor(color), bold);
        }
        textView.setText(span);
    }

    /**
     * Reports the text after each change. A maxLength above 0 also limits its length.
     */
    public void setTextWatcher(EditText editText, int maxLength, final Callback callback) {
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                callback.onCallback(s);
            }
        });
    }

    private SpannableString getImageSpan(Context context, String text, int imageId, int width, int height) {
        SpannableString span = new SpannableString(text);
        Drawable drawable = context.getResources().getDrawable(imageId);
        drawable.setBounds(0, 0, width, height);
        span.setSpan(new ImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    private void setWordsSpan(SpannableString span, String words, int color, boolean bold) {
        if (TextUtils.isEmpty(words)) {
            return;
        }
        for (String word : words.split("[,，]")) {
            setSpan(span, word.trim(), color, bold);
        }
    }

    /**
     * Colours every occurrence of the key.
     */
    private void setSpan(SpannableString span, String key, int color, boolean bold) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        String text = span.toString();
        int index = text.indexOf(key);
        while (index >= 0) {
            span.setSpan(new ForegroundColorSpan(color), index, index + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (bold) {
                span.setSpan(new StyleSpan(Typeface.BOLD), index, index + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            index = text.indexOf(key, index + key.length());
        }
    }
}
