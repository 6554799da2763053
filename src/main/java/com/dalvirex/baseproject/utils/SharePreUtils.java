/*
 * A lazily created singleton over three DAOs, one for each value type. Each get, put and remove
 * passes the key straight to the DAO for that type, and the two-argument string getter adds a
 * fallback on top of the DAO's result.
 */
package com.dalvirex.baseproject.utils;

import com.dalvirex.baseproject.sqlite.IntDao;
import com.dalvirex.baseproject.sqlite.LongDao;
import com.dalvirex.baseproject.sqlite.StringDao;

import android.text.TextUtils;

/**
 * Key-value cache kept in SharePre.db, one table a value type (see SpOpenHelper).
 */
public class SharePreUtils {
    /**
     * volatile makes the double-checked locking in get() publish a fully built instance to other
     * threads.
     */
    private static volatile SharePreUtils instance;

    public static SharePreUtils get() {
        // Checked again inside the lock, since two threads can both see null before one of them
        // creates the instance.
        if (instance == null) {
            synchronized (SharePreUtils.class) {
                if (instance == null)
                    instance = new SharePreUtils();
            }
        }
        return instance;
    }

    public String getStringCache(String key) {
        return StringDao.get().find(key);
    }

    /**
     * defValue when the key is absent or holds "".
     */
    public String getStringCache(String key, String defValue) {
        String value = StringDao.get().find(key);
        return TextUtils.isEmpty(value) ? defValue : value;
    }

    public void putStringCache(String key, String value) {
        StringDao.get().insert(key, value);
    }

    public void removeStringCache(String key) {
        StringDao.get().delete(key);
    }

    public int getIntCache(String key) {
        return IntDao.get().find(key);
    }

    public void putIntCache(String key, int value) {
        IntDao.get().insert(key, value);
    }

    public void removeIntCache(String key) {
        IntDao.get().delete(key);
    }

    public long getLongCache(String key) {
        return LongDao.get().find(key);
    }

    public void putLongCache(String key, long value) {
        LongDao.get().insert(key, value);
    }
}
