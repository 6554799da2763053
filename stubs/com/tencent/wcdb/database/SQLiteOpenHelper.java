/*
 * Stand-in for WCDB's com.tencent.wcdb.database.SQLiteOpenHelper: opens the named database through
 * android.database.sqlite.SQLiteOpenHelper and hands the subclass the same lifecycle calls on the
 * WCDB SQLiteDatabase stand-in. The password and cipher spec are ignored.
 */
package com.tencent.wcdb.database;

import android.content.Context;
import android.database.DatabaseErrorHandler;

public abstract class SQLiteOpenHelper {
    private final android.database.sqlite.SQLiteOpenHelper helper;
    private SQLiteDatabase wrapped;

    public SQLiteOpenHelper(Context context, String name, byte[] password, SQLiteCipherSpec cipher,
                            SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        // The CursorFactory argument is dropped and the Android helper is given null, so cursors
        // come from the platform's default factory, whereas WCDB builds its cursors with the
        // factory passed in.
        helper = new android.database.sqlite.SQLiteOpenHelper(context, name, null, version, errorHandler) {
            @Override
            public void onConfigure(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onConfigure(wrap(db));
            }

            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(wrap(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onDowngrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onOpen(wrap(db));
            }
        };
    }

    private synchronized SQLiteDatabase wrap(android.database.sqlite.SQLiteDatabase db) {
        if (wrapped == null || wrapped.getDatabase() != db)
            wrapped = new SQLiteDatabase(db);
        return wrapped;
    }

    public SQLiteDatabase getWritableDatabase() {
        return wrap(helper.getWritableDatabase());
    }

    public SQLiteDatabase getReadableDatabase() {
        return wrap(helper.getReadableDatabase());
    }

    public void close() {
        helper.close();
    }

    public void onConfigure(SQLiteDatabase db) {
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The default downgrade throws IllegalStateException here, while Android's
        // SQLiteOpenHelper throws SQLiteException with the same message.
        throw new IllegalStateException("Can't downgrade database from version " + oldVersion + " to " + newVersion);
    }

    public void onOpen(SQLiteDatabase db) {
    }
}
