package com.jalvizo.xw.utils;

import android.os.Build;
import android.text.TextUtils;

/**
 * Text helpers: tolerant number and boolean parsing (bad or empty text gives 0, false or the
 * default instead of an exception), null-safe strings, and the device model and brand.
 */
public class LjUtils {

    /**
     * Drops one trailing end from the text, e.g. "abc." with "." gives "abc". Null gives "".
     */
    public static String replaceEnd(String str, String end) {
        if (str == null) {
            return "";
        }
        if (str.endsWith(end)) {
            return str.substring(0, str.length() - end.length());
        }
        return str;
    }

    /**
     * Null becomes "".
     */
    public static String checkStringNull(String str) {
        return checkStringNull(str, "");
    }

    /**
     * Null or "" becomes defValue.
     */
    public static String checkStringNull(String str, String defValue) {
        if (TextUtils.isEmpty(str)) {
            return defValue;
        }
        return str;
    }

    public static int getInteger(String str) {
        return getInteger(str, 0);
    }

    public static int getInteger(String str, int defValue) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static long getLong(String str) {
        try {
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static float getFloat(String str) {
        try {
            return Float.parseFloat(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double getDouble(String str) {
        try {
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * "true" and "false" in any case; anything else gives defValue.
     */
    public static boolean getBoolean(String str, boolean defValue) {
        if ("true".equalsIgnoreCase(str)) {
            return true;
        }
        if ("false".equalsIgnoreCase(str)) {
            return false;
        }
        return defValue;
    }

    /**
     * 手机型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 是否华为手机
     */
    public static boolean checkBrand() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
