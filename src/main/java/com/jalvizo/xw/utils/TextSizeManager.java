package com.jalvizo.xw.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 字号大小, the size twin of ThemeManager. The mode lives for the process; the screens set it from
 * UserData.getFontSize() and store the user's choice under "size" themselves. SMALL, the default,
 * uses each dimension as given; the other modes use its namesake with the suffix "_min",
 * "_middle", "_big" or "_max" (textsize1 and textsize1_big), or the one given when there is none.
 */
public class TextSizeManager {

    public enum ThemeMode {
        MIN, SMALL, MIDDLE, BIG, MAX
    }

    private static ThemeMode mThemeMode = ThemeMode.SMALL;
    private static final List<OnSizeChangeListener> mSizeChangeListenerList = new ArrayList<>();

    /**
     * Listeners hear only a real change of mode.
     */
    public static void setThemeMode(ThemeMode themeMode) {
        if (mThemeMode != themeMode) {
            mThemeMode = themeMode;
            for (OnSizeChangeListener listener : new ArrayList<>(mSizeChangeListenerList)) {
                listener.onSizeChanged();
            }
        }
    }

    public static int getCurrentSizeRes(Context context, int smallResId) {
        if (mThemeMode == ThemeMode.SMALL) {
            return smallResId;
        }
        String entryName = context.getResources().getResourceEntryName(smallResId);
        String typeName = context.getResources().getResourceTypeName(smallResId);
        String suffix = "_" + mThemeMode.name().toLowerCase(Locale.ROOT);
        int sizeResId = context.getResources().getIdentifier(entryName + suffix, typeName, context.getPackageName());
        return sizeResId == 0 ? smallResId : sizeResId;
    }

    public static void registerThemeChangeListener(OnSizeChangeListener listener) {
        if (!mSizeChangeListenerList.contains(listener)) {
            mSizeChangeListenerList.add(listener);
        }
    }

    public static void unregisterThemeChangeListener(OnSizeChangeListener listener) {
        mSizeChangeListenerList.remove(listener);
    }

    public interface OnSizeChangeListener {
        void onSizeChanged();
    }
}
