/*
 * Keeps long values under string keys in the sp_long table, in the same pattern as the other DAOs.
 * get() returns a lazily built singleton, and its constructor sets the static helper that opens
 * the database. insert updates an existing key or adds a new row, find returns the stored value or
 * 0L, and delete removes the key's rows.
 */
package com.dalvirex.baseproject.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalvirex.baseproject.utils.UIUtils;

public class LongDao {

    private static final String tableName = "sp_long";

    /**
     * volatile, so that double-checked locking in get() publishes a fully constructed instance.
     */
    private static volatile LongDao Instance = null;
    private static SpOpenHelper helper = null;

    public LongDao() {
        helper = new SpOpenHelper(UIUtils.getContext());
    }

    public static LongDao get() {
        if (Instance == null) {
            synchronized (LongDao.class) {
                if (Instance == null) {
                    Instance = new LongDao();
                }
            }
        }
        return Instance;
    }

    public static void createTable(SQLiteDatabase db) {
        // In SQLite the declared type LONG takes numeric affinity, so long values are kept as
        // 64-bit integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, _key VARCHAR,_value LONG)");
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
    }


    public synchronized void insert(String key, long value) {
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        if (!writableDatabase.isOpen()) {
            return;
        }
        // Upsert: existing rows for the key are updated; otherwise one new row is inserted.
        Cursor cursor = writableDatabase.rawQuery("select _id from " + tableName + " where _key = ? ", new String[]{key});
        ContentValues cv = getContentValues(key, value);
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        if (exists) {//已经存在数据应该更新 update
            writableDatabase.update(tableName, cv, "_key=?", new String[]{key});
        } else {//不存在
            writableDatabase.insert(tableName, null, cv);
            writableDatabase.close();
        }
    }

    /**
     * A missing key gives 0L. With several matching rows, the value from the last row read is
     * returned.
     */
    public synchronized long find(String key) {
        long value = 0L;
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        if (!readableDatabase.isOpen()) {
            // The int literal 0 widens to 0L for the long return type.
            return 0;
        }

        Cursor cursor = readableDatabase.rawQuery("select * from " + tableName + " where _key = ?", new String[]{key});
        while (cursor.moveToNext()) {
            value = cursor.getLong(cursor.getColumnIndex("_value"));
        }
        cursor.close();
        return value;
    }

    public synchronized void delete(String key) {
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        if (!writableDatabase.isOpen()) {
            return;
        }

        writableDatabase.delete(tableName, "_key=?", new String[]{key});
    }

    private ContentValues getContentValues(String key, long value) {
        //将key信息 value信息以键值对的形式放入ContentValues
        ContentValues values = new ContentValues();
        values.put("_key", key);
        values.put("_value", value);
        return values;
    }
}
