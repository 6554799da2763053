/*
 * Keeps int values under string keys in the sp_int table, reached through the singleton from
 * get(), whose constructor sets the static helper. insert replaces the value of an existing key or
 * adds a row for a new key, find reads it back, and delete removes it. find returns 0 for a
 * missing key, so a stored 0 and an absent key look the same to callers.
 */
package com.dalvirex.baseproject.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalvirex.baseproject.utils.UIUtils;

public class IntDao {
    private static final String tableName = "sp_int";
    /**
     * volatile, so that the unlocked null check in get() sees a fully built instance.
     */
    private static volatile IntDao Instance = null;
    private static SpOpenHelper helper = null;

    public IntDao() {
        helper = new SpOpenHelper(UIUtils.getContext());
    }

    public static IntDao get() {
        if (Instance == null) {
            synchronized (IntDao.class) {
                if (Instance == null) {
                    Instance = new IntDao();
                }
            }
        }
        return Instance;
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, _key VARCHAR,_value INTEGER)");
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
    }

    public synchronized void insert(String key, int value) {
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        if (!writableDatabase.isOpen()) {
            return;
        }
        // A count above zero means the key already exists, so those rows are updated in place
        // rather than duplicated.
        Cursor cursor = writableDatabase.rawQuery("select _id from " + tableName + " where _key = ? ", new String[]{key});
        ContentValues cv = getContentValues(key, value);
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        if (exists) {//已经存在数据应该更新 update
            //第二个参数是 update数据库的内容 values
            //第三个参数是修改的条件
            //第四个参数是修改的条件的占位符字段的值
            writableDatabase.update(tableName, cv, "_key=?", new String[]{key});
        } else {//不存在
            writableDatabase.insert(tableName, null, cv);
            writableDatabase.close();
        }
    }

    /**
     * Returns 0 when the key is missing or the database is not open.
     */
    public synchronized int find(String key) {
        int value = 0;
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        if (!readableDatabase.isOpen()) {
            return 0;
        }

        Cursor cursor = readableDatabase.rawQuery("select * from " + tableName + " where _key = ?", new String[]{key});
        // With duplicate rows for one key, the last row read wins.
        while (cursor.moveToNext()) {
            value = cursor.getInt(cursor.getColumnIndex("_value"));
        }
        cursor.close();
        return value;
    }

    /**
     * Removes every row with this key. A key that is not present leaves the table unchanged.
     */
    public synchronized void delete(String key) {
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        if (!writableDatabase.isOpen()) {
            return;
        }

        writableDatabase.delete(tableName, "_key=?", new String[]{key});
    }

    private ContentValues getContentValues(String key, int value) {
        //将key信息 value信息以键值对的形式放入ContentValues
        ContentValues values = new ContentValues();
        values.put("_key", key);
        values.put("_value", value);
        return values;
    }
}
