package com.jalvizo.xw.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 日间/夜间模式. The mode lives for the process; the screens set it from UserData.getTheme() and
 * store the user's choice under "theme" themselves. Each night resource is the day one with the
 * suffix "_night" (text1 and text1_night, ic_back and ic_back_night).
 */
public class ThemeManager {

    public enum ThemeMode {
        DAY, NIGHT
    }

    private static final String RESOURCE_SUFFIX = "_night";
    private static ThemeMode mThemeMode = ThemeMode.DAY;
    private static final List<OnThemeChangeListener> mThemeChangeListenerList = new ArrayList<>();

    /**
     * Listeners hear only a real change of mode.
     */
    public static void setThemeMode(ThemeMode themeMode) {
        if (mThemeMode != themeMode) {
            mThemeMode = themeMode;
            for (OnThemeChangeListener listener : new ArrayList<>(mThemeChangeListenerList)) {
                listener.onThemeChanged();
            }
        }
    }

    /**
     * The resource to use in the current mode: by day the one given; by night its "_night"
     * namesake of the same type, or the one given when there is none.
     */
    public static int getCurrentThemeRes(Context context, int dayResId) {
        if (mThemeMode == ThemeMode.DAY) {
            return dayResId;
        }
        String entryName = context.getResources().getResourceEntryName(dayResId);
        String typeName = context.getResources().getResourceTypeName(dayResId);
        int nightResId = context.getResources().getIdentifier(entryName + RESOURCE_SUFFIX, typeName, context.getPackageName());
        return nightResId == 0 ? dayResId : nightResId;
    }

    public static void registerThemeChangeListener(OnThemeChangeListener listener) {
        if (!mThemeChangeListenerList.contains(listener)) {
            mThemeChangeListenerList.add(listener);
        }
    }

    public static void unregisterThemeChangeListener(OnThemeChangeListener listener) {
        mThemeChangeListenerList.remove(listener);
    }

    public interface OnThemeChangeListener {
        void onThemeChanged();
    }
}
