/*
 * Opens the SharePre.db SQLite database and creates the four key-value tables used by the Boolean,
 * Int, Long and String DAOs. onCreate runs on the first open. onUpgrade drops every table and then
 * recreates it, so an upgrade discards all stored values.
 */
package com.dalvirex.baseproject.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SpOpenHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "SharePre.db";

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open, which wipes every
     * table.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * These names match the table names each DAO uses internally.
     */
    public static final String tableString = "sp_string";
    public static final String tableBoolean = "sp_boolean";
    public static final String tableInt = "sp_int";
    public static final String tableLong = "sp_long";

    public SpOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        //创建表
        createAllTables(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        dropAllTables(sqLiteDatabase);
        onCreate(sqLiteDatabase);
    }

    /**
     * Each get() makes sure that DAO's singleton exists before its table is made. CREATE TABLE IF
     * NOT EXISTS makes repeat calls harmless.
     */
    public void createAllTables(SQLiteDatabase db) {
        BooleanDao.get();
        BooleanDao.createTable(db);

        IntDao.get();
        IntDao.createTable(db);

        LongDao.get();
        LongDao.createTable(db);

        StringDao.get();
        StringDao.createTable(db);

    }


    public void dropAllTables(SQLiteDatabase db) {
        BooleanDao.get();
        BooleanDao.dropTable(db);

        IntDao.get();
        IntDao.dropTable(db);

        LongDao.get();
        LongDao.dropTable(db);

        StringDao.get();
        StringDao.dropTable(db);
    }
}
