/*
 * Keeps string values under string keys in the sp_string table. The singleton comes from get(),
 * whose constructor sets the static helper used to open the database. insert updates an existing
 * key or adds a row, find reads the value back, and delete removes it. find returns "" for a
 * missing key or a closed database. If a null value was saved, the column holds SQL NULL and find
 * returns null.
 */
package com.dalvirex.baseproject.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalvirex.baseproject.utils.UIUtils;

public class StringDao {
    private static final String tableName = "sp_string";

    /**
     * volatile, so the double-checked locking in get() never hands out a partly built instance.
     */
    private static volatile StringDao Instance = null;
    private static SpOpenHelper helper = null;

    public StringDao() {
        helper = new SpOpenHelper(UIUtils.getContext());
    }

    public static StringDao get() {
        if (Instance == null) {
            synchronized (StringDao.class) {
                if (Instance == null) {
                    Instance = new StringDao();
                }
            }
        }
        return Instance;
    }

    public static void createTable(SQLiteDatabase db) {
        // _value is TEXT, so strings are kept as stored, with no numeric conversion.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, _key VARCHAR,_value TEXT)");
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
    }

    public synchronized void insert(String key, String value) {
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        if (!writableDatabase.isOpen()) {
            return;
        }
        // Upsert: a count above zero means the key's rows are updated; otherwise a new row is
        // added.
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
     * Starts at "" so that a key with no matching row returns an empty string.
     */
    public synchronized String find(String key) {
        String value = "";
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        if (!readableDatabase.isOpen()) {
            return "";
        }

        Cursor cursor = readableDatabase.rawQuery("select * from " + tableName + " where _key = ?", new String[]{key});
        // With duplicate rows for one key, the last row read decides the result.
        while (cursor.moveToNext()) {
            value = cursor.getString(cursor.getColumnIndex("_value"));
        }
        cursor.close();
        return value;
    }

    /**
     * Deletes every row with this key. An unknown key deletes nothing.
     */
    public synchronized void delete(String key) {
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        if (!writableDatabase.isOpen()) {
            return;
        }

        writableDatabase.delete(tableName, "_key=?", new String[]{key});
    }

    private ContentValues getContentValues(String key, String value) {
        //将key信息 value信息以键值对的形式放入ContentValues
        ContentValues values = new ContentValues();
        values.put("_key", key);
        values.put("_value", value);
        return values;
    }
}
