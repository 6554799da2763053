/*
 * Keeps boolean flags under string keys in the sp_boolean table, storing true as 1 and false as 0.
 * Callers reach the shared instance through get(), whose constructor sets the static helper that
 * insert, find and delete use to open the database. SpOpenHelper calls createTable and dropTable
 * when it builds or rebuilds the schema. The instance methods are synchronized, so one thread at a
 * time reads or writes through the shared instance.
 */
package com.dalvirex.baseproject.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalvirex.baseproject.utils.UIUtils;

public class BooleanDao {
    private static final String tableName = "sp_boolean";
    /**
     * volatile, so that the unlocked null check in get() sees a fully built instance that another
     * thread has published.
     */
    private static volatile BooleanDao Instance = null;
    private static SpOpenHelper helper = null;

    public BooleanDao() {
        helper = new SpOpenHelper(UIUtils.getContext());
    }

    /**
     * Lazily builds the single instance. The second null check inside the lock stops two threads
     * that both saw null from each constructing one.
     */
    public static BooleanDao get() {
        if (Instance == null) {
            synchronized (BooleanDao.class) {
                if (Instance == null) {
                    Instance = new BooleanDao();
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

    public synchronized void insert(String key, boolean value) {
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        if (!writableDatabase.isOpen()) {
            return;
        }
        // Upsert: if any row already has this key, every such row is updated; otherwise a new row
        // is added, so saving the same key twice leaves one row.
        Cursor cursor = writableDatabase.rawQuery("select _id from " + tableName + " where _key = ? ", new String[]{key});
        ContentValues cv = getContentValues(key, value ? 1 : 0);
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        if (exists) {
            writableDatabase.update(tableName, cv, "_key=?", new String[]{key});
        } else {//不存在
            writableDatabase.insert(tableName, null, cv);
            writableDatabase.close();
        }
    }

    /**
     * Returns false when the key is absent or the database is not open.
     */
    public synchronized boolean find(String key) {
        boolean session = false;
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        if (!readableDatabase.isOpen()) {
            return false;
        }
        int num = 0;
        Cursor cursor = readableDatabase.rawQuery("select * from " + tableName + " where _key = ?", new String[]{key});
        // If several rows share the key, the loop keeps the last row's value. Only a stored 1
        // gives true, so 0 or any other number gives false.
        while (cursor.moveToNext()) {
            num = cursor.getInt(cursor.getColumnIndex("_value"));
        }
        cursor.close();
        if (num == 1) {
            session = true;
        }
        return session;
    }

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
