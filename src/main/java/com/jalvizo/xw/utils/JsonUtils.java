/*
 * Null-tolerant readers over fastjson JSONObject and JSONArray values. Each getter checks for a
 * null container, a missing key or an out-of-range index, and returns a fallback instead of
 * throwing: "", 0, false, a new empty array or object, or a caller-supplied default. A value
 * stored under another type than the one asked for is coerced: text goes through LjUtils helpers,
 * and numbers or booleans are rendered with String.valueOf. The sort methods copy the elements
 * into a list, order it by a key read with these getters, and return a new JSONArray. They only
 * read the input array.
 */
package com.jalvizo.xw.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class JsonUtils {

    private JsonUtils() {
    }

    private static JsonUtils instance;

    /**
     * Creates the single instance on first use with double-checked locking. Every method shown is
     * static and can be called without it.
     */
    public static JsonUtils get() {
        if (instance == null) {
            synchronized (JsonUtils.class) {
                if (instance == null) {
                    instance = new JsonUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true when the key is absent or maps to null. Unlike the getters, this method has no
     * null check, so darray must not be null.
     */
    public static boolean isNullKey(JSONObject darray, String key) {

        if (!darray.containsKey(key) || darray.get(key) == null) {
            return true;
        }

        return false;
    }

    /**
     * Orders elements by an integer key, largest first. Passing o2 before o1 reverses the natural
     * order, so values 3, 7, 5 become 7, 5, 3. A missing key reads as 0, and Collections.sort is
     * stable, so equal keys keep their input order.
     */
    public static JSONArray sort(JSONArray array, final String key) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < array.size(); i++) {
            list.add(getJsonObject(array, i));
        }

        Collections.sort(list, new Comparator<JSONObject>() {
            public int compare(JSONObject o1, JSONObject o2) {
                return Integer.compare(getJsonInteger(o2, key), JsonUtils.getJsonInteger(o1, key));
            }
        });
        JSONArray newArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            newArray.add(list.get(i));
        }
        return newArray;
    }

    /**
     * A null or empty string gives a new empty array. Malformed text is logged and also gives an
     * empty array, so bad input never throws to the caller.
     */
    public static JSONArray parseJsonArray(String str_array) {
        if (TextUtils.isEmpty(str_array)) {
            return new JSONArray();
        }

        try {
            return JSONArray.parseArray(str_array);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new JSONArray();
    }

    public static JSONObject parseJsonObject(String str_ob) {
        if (TextUtils.isEmpty(str_ob)) {
            return new JSONObject();
        }

        try {
            return JSONObject.parseObject(str_ob);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new JSONObject();
    }

    /**
     * Returns the stored array only when the value already is a JSONArray. Otherwise it returns a
     * new empty array that is not attached to darray, so adding to it leaves darray unchanged.
     */
    public static JSONArray getJsonArray(JSONObject darray, String key) {

        if (darray == null) {
            return new JSONArray();
        }
        if (darray.containsKey(key)) {
            if (darray.get(key) instanceof JSONArray) {
                return darray.getJSONArray(key) == null ? new JSONArray() : darray.getJSONArray(key);
            }
        }
        return new JSONArray();
    }

    /**
     * Valid indices are 0 to size-1; a negative index, a null or empty array, or an index past the
     * end gives a new empty array.
     */
    public static JSONArray getJsonArray(JSONArray array, int index) {
        if (index < 0 || array == null || array.size() == 0) {
            return new JSONArray();
        }
        if (array.size() <= index) {
            return new JSONArray();
        }
        return array.getJSONArray(index);
    }



    /**
     * Same rule as the array getter: the value must already be a JSONObject, and any other case
     * gives a detached empty object.
     */
    public static JSONObject getJsonObject(JSONObject darray, String key) {

        if (darray == null) {
            return new JSONObject();
        }
        if (darray.containsKey(key)) {
            if (darray.get(key) instanceof JSONObject) {
                return darray.getJSONObject(key) == null ? new JSONObject() : darray.getJSONObject(key);
            }

        }
        return new JSONObject();
    }

    /**
     * Index bounds work as in getJsonArray(JSONArray, int), with an empty JSONObject as the
     * fallback.
     */
    public static JSONObject getJsonObject(JSONArray array, int index) {
        if (index < 0 || array == null || array.size() == 0) {
            return new JSONObject();
        }
        if (array.size() <= index) {
            return new JSONObject();
        }
        return array.getJSONObject(index);
    }

    /**
     *  取String
     */
    public static String getJsonString(JSONObject darray, String key) {

        if (darray == null) {
            return "";
        }
        // Dispatches on the stored type: String goes through LjUtils.checkStringNull, Integer 5
        // becomes "5", Boolean becomes "true" or "false", and any other non-null value, such as a
        // Long or a nested object, becomes its String.valueOf text. A missing key or a null value
        // gives "".
        if (darray.containsKey(key)) {
            if (darray.get(key) instanceof String) {
                return LjUtils.checkStringNull(darray.getString(key));
            } else if (darray.get(key) instanceof Integer) {
                return "" + darray.getInteger(key);
            } else if (darray.get(key) instanceof Boolean) {
                return "" + darray.getBoolean(key);
            }else {
                if (darray.get(key)!=null) {
                    return String.valueOf(darray.get(key));
                }
            }
        }
        return "";
    }

    public static String getJsonString(JSONObject darray, String key, String defValue) {

        if (darray == null) {
            return defValue;
        }
        // Same type dispatch as the two-argument version, but every fallback, including a null
        // value, returns defValue instead of "".
        if (darray.containsKey(key)) {
            if (darray.get(key) instanceof String) {
                return LjUtils.checkStringNull(darray.getString(key), defValue);
            } else if (darray.get(key) instanceof Integer) {
                return String.valueOf(darray.getIntValue(key));
            } else if (darray.get(key) instanceof Boolean) {
                return String.valueOf(darray.getBooleanValue(key));
            }else {
                if (darray.get(key)!=null) {
                    return String.valueOf(darray.get(key));
                }
            }
        }
        return defValue;
    }

    public static String getJsonString(JSONArray array, int index) {
        // Returns "" for a null or empty array, a negative index or an index past the end.
        if (index < 0 || array == null || array.size() == 0) {
            return "";
        }
        if (array.size() <= index) {
            return "";
        }
        return array.getString(index);
    }

    /**
     * Tries the keys in order and returns the first value that isn't empty. With keys {"name",
     * "title"}, name set to "" and title set to "A", the result is "A". If no key has a value, or
     * json is null, the result is "".
     */
    public static String getJsonString(JSONObject json, String[] keys) {
        for (String key : keys) {
            String value = getJsonString(json, key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    public static int getJsonInteger(JSONObject darray, String key) {
        if (darray == null) {
            return 0;
        }
        // An Integer is returned as is. A String, or any other non-null value such as a Long or
        // Double turned into text, goes through LjUtils.getInteger. A missing key or a null value
        // gives 0.
        if (darray.containsKey(key)) {
            if (darray.get(key) instanceof Integer) {
                return darray.getInteger(key);
            } else if (darray.get(key) instanceof String) {
                return LjUtils.getInteger(darray.getString(key));
            }else {
                if (darray.get(key)!=null) {
                    return LjUtils.getInteger(String.valueOf(darray.get(key)));
                }
            }
        }

        return 0;
    }

    public static int getJsonInteger(JSONArray array, int index) {
        // Out-of-range indices and null or empty arrays give 0.
        if (index < 0 || array == null || array.size() == 0) {
            return 0;
        }
        if (array.size() <= index) {
            return 0;
        }
        return array.getInteger(index);
    }

    public static int getJsonInteger(JSONObject darray, String key, int defValue) {

        if (darray == null) {
            return defValue;
        }
        // Same conversion as getJsonInteger(JSONObject, String), with defValue passed to LjUtils
        // and returned for a missing key or a null value.
        if (darray.containsKey(key)) {
            if (darray.get(key) instanceof Integer) {
                return darray.getInteger(key);
            } else if (darray.get(key) instanceof String) {
                return LjUtils.getInteger(darray.getString(key), defValue);
            } else {
                if (darray.get(key) != null) {
                    return LjUtils.getInteger(String.valueOf(darray.get(key)), defValue);
                }
            }
        }
        return defValue;
    }

    public static long getJsonLong(JSONObject darray, String key) {

        if (darray == null) {
            return 0;
        }
        // A Long is returned directly and an Integer is widened. Strings and other values go
        // through LjUtils.getInteger and are widened afterwards, so text takes the int conversion
        // path.
        if (darray.containsKey(key)) {
            if (darray.get(key) instanceof Long) {
                return darray.getLong(key);
            } else if (darray.get(key) instanceof Integer) {
                return darray.getInteger(key);
            } else if (darray.get(key) instanceof String) {
                return (long) LjUtils.getInteger(darray.getString(key));
            }else {
                if (darray.get(key)!=null) {
                    return (long) LjUtils.getInteger(String.valueOf(darray.get(key)));
                }
            }
        }
        return 0;
    }

    public static double getJsonDouble(JSONObject darray, String key) {

        if (darray == null) {
            return 0;
        }
        // Double, Float and Integer values are read natively and strings go through
        // LjUtils.getDouble. Any other non-null value is converted by its text.
        if (darray.containsKey(key)) {
            if (darray.get(key) instanceof Double) {
                return darray.getDouble(key);
            } else if (darray.get(key) instanceof String) {
                return LjUtils.getDouble(darray.getString(key));
            } else if (darray.get(key) instanceof Float) {
                return darray.getFloat(key);
            } else if (darray.get(key) instanceof Integer) {
                return darray.getInteger(key);
            }else {
                if (darray.get(key)!=null) {
                    return LjUtils.getDouble(String.valueOf(darray.get(key)));
                }
            }
        }
        return 0;
    }

    public static float getJsonFloat(JSONObject darray, String key) {

        if (darray == null) {
            return 0;
        }
        // A Double is narrowed through getFloat. Other types follow the same order as
        // getJsonDouble, using LjUtils.getFloat for text.
        if (darray.containsKey(key)) {
            if (darray.get(key) instanceof Double) {
                return darray.getFloat(key);
            } else if (darray.get(key) instanceof String) {
                return LjUtils.getFloat(darray.getString(key));
            } else if (darray.get(key) instanceof Float) {
                return darray.getFloat(key);
            } else if (darray.get(key) instanceof Integer) {
                return darray.getInteger(key);
            }else {
                if (darray.get(key)!=null) {
                    return LjUtils.getFloat(String.valueOf(darray.get(key)));
                }
            }
        }
        return 0;
    }

    public static boolean getJsonBoolean(JSONObject darray, String key) {

        if (darray == null) {
            return false;
        }
        // Only Boolean or String values are read, so a numeric 1 or 0 gives false, as does a
        // missing key.
        if (darray.containsKey(key)) {
            if (darray.get(key) instanceof Boolean) {
                return darray.getBooleanValue(key);
            } else if (darray.get(key) instanceof String) {
                return LjUtils.getBoolean(darray.getString(key), false);
            }
        }
        return false;
    }

    public static boolean getJsonBoolean(JSONObject darray, String key, boolean defValue) {

        if (darray == null) {
            return defValue;
        }
        // Same as the one-argument version, but numbers, null values and missing keys return
        // defValue.
        if (darray.containsKey(key)) {
            if (darray.get(key) instanceof Boolean) {
                return darray.getBooleanValue(key);
            } else if (darray.get(key) instanceof String) {
                return LjUtils.getBoolean(darray.getString(key), defValue);
            }
        }
        return defValue;
    }

    /**
     * Orders elements by the string value of key, greatest first, comparing char by char rather
     * than numerically. The values "9", "10", "2" come out as "9", "2", "10", and a missing key
     * reads as "", which sorts last.
     */
    public static JSONArray jsonArraySort(JSONArray array, final String key) {

        JSONArray joArray = new JSONArray();
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < array.size(); i++) {
            list.add(getJsonObject(array, i));
        }

        Collections.sort(list, new Comparator<JSONObject>() {
            public int compare(JSONObject o1, JSONObject o2) {
                String oid = "";
                String nid = "";
                oid = getJsonString(o1, key);

                nid = getJsonString(o2, key);
                return -oid.compareTo(nid);
            }
        });
        // array.size() equals list.size() here, because the first loop added one entry per
        // element.
        for (int i = 0; i < array.size(); i++) {
            joArray.add(list.get(i));
        }

        return joArray;
    }

    /**
     * Orders elements by a double key, smallest first; a missing key reads as 0.0. The values 2.5,
     * -1, 0 come out as -1, 0, 2.5.
     */
    public static JSONArray jsonArraySortDouble(JSONArray array, final String key) {

        JSONArray joArray = new JSONArray();
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < array.size(); i++) {
            list.add(getJsonObject(array, i));
        }

        Collections.sort(list, new Comparator<JSONObject>() {
            public int compare(JSONObject o1, JSONObject o2) {
                // equal values must compare as 0 to keep the comparator contract
                return Double.compare(getJsonDouble(o1, key), getJsonDouble(o2, key));
            }
        });
        for (int i = 0; i < array.size(); i++) {
            joArray.add(list.get(i));
        }

        return joArray;
    }

    public interface Callback {
        void onCallback(Object o);
    }
}
