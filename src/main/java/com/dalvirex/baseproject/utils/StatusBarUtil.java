package com.dalvirex.baseproject.utils;

import android.app.Activity;
import android.view.View;

/**
 * Dark status bar icons on light screens (light mode), light icons on dark ones (dark mode).
 */
public class StatusBarUtil {

    public static void StatusBarLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void StatusBarDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
