/*
 * Stand-in for WCDB's com.tencent.wcdb.database.SQLiteDatabase (WCDB's natives are Android-only
 * builds): the called members, handed on to android.database.sqlite.SQLiteDatabase. Cipher keys
 * are ignored; asynchronous checkpoints are SQLite's WAL mode here.
 */
package com.tencent.wcdb.database;

import android.content.ContentValues;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.CursorWrapper;

public class SQLiteDatabase {
    public interface CursorFactory {
    }

    private static final long[] NONE = new long[0];
    private final android.database.sqlite.SQLiteDatabase db;
    private SQLiteChangeListener changeListener;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public android.database.sqlite.SQLiteDatabase getDatabase() {
        return db;
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return new CursorWrapper(db.rawQuery(sql, selectionArgs));
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        long id = db.insert(table, nullColumnHack, values);
        if (id != -1)
            changed(table, new long[]{id}, NONE, NONE);
        return id;
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        int count = db.update(table, values, whereClause, whereArgs);
        if (count > 0)
            changed(table, NONE, NONE, NONE);
        return count;
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        int count = db.delete(table, whereClause, whereArgs);
        if (count > 0)
            changed(table, NONE, NONE, NONE);
        return count;
    }

    private void changed(String table, long[] inserts, long[] updates, long[] deletes) {
        if (changeListener != null)
            changeListener.onChange(this, "main", table, inserts, updates, deletes);
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public void close() {
        db.close();
    }

    public String getPath() {
        return db.getPath();
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public void setAsyncCheckpointEnabled(boolean enabled) {
        if (enabled)
            db.enableWriteAheadLogging();
        else
            db.disableWriteAheadLogging();
    }

    public void setChangeListener(SQLiteChangeListener listener, boolean advanced) {
        changeListener = listener;
    }
}
