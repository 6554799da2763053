/*
 * Stores a play count and a play time per question id and uid in the LISTEN table, and reads rows
 * back as Quiz objects. Static methods take a UseHelper and skip work when the database is not
 * open. Writes match on the SUB_ID and UID pair, so insertLists leaves at most one row per pair it
 * writes. Reads map rows through readEntity with lazily cached column names.
 */
package com.jalvizo.xw.sqlite.db;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.jalvizo.xw.sqlite.bean.Quiz;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 听力做题表
 */
public class ListenDb {
    /**
     * Public here; createTable and dropTable still spell LISTEN literally.
     */
    public static final String tableName = "LISTEN";
    /**
     * Column-name cache, empty until the accessor of the same name resolves it; the id key column
     * has no cache because readEntity never reads it.
     */
    public static String sub_id        = "";//题库编号
    public static String sort_id       = "";//题型编号
    public static String play_count     = "";//播放次数
    public static String play_time     = "";//播放时间
    public static String uid        = "";

    @SuppressWarnings("unused")
    public ListenDb(Context ctx) {
    }

    /**
     * The key column is id, not _id as in the other tables, and SQLite fills it because
     * getContentValues does not set it.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String sql = "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "LISTEN (";
        sql += "id INTEGER PRIMARY KEY ASC ,";
        sql += "SUB_ID INTEGER,";
        sql += "SORT_ID INTEGER,";
        sql += "PLAY_COUNT INTEGER,";
        sql += "PLAY_TIME TEXT,";
        sql += "UID TEXT);";
        db.execSQL(sql);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "LISTEN";
        db.execSQL(sql);
    }

    /**
     * Each element goes through insertOrUpdate in order, so two entries with the same sub_id and
     * uid leave one row with the later values.
     */
    public static synchronized void insertLists(UseHelper helper, List<Quiz> lists) {
        SQLiteDatabase db = (SQLiteDatabase) helper.getWritableDatabase();
        if (!db.isOpen()) return;
        int length = lists.size();
        for (int i = 0; i < length; i++) {
            insertOrUpdate(db, lists.get(i));
        }
    }

    public static synchronized int getListSize(UseHelper helper) {
        SQLiteDatabase db = (SQLiteDatabase) helper.getReadableDatabase();
        if (!db.isOpen()) return 0;
        Cursor cursor = db.rawQuery("select * from " + tableName, null);
        int size = cursor.getCount();
        cursor.close();
        return size;
    }

    /**
     * Conditions are complete SQL fragments joined as WHERE c1 AND c2. For example, ["UID='u1'"]
     * gives select * from LISTEN where UID='u1', and an empty list returns every row.
     */
    public static synchronized List<Quiz> findList(UseHelper helper,List<String> list) {
        SQLiteDatabase db = (SQLiteDatabase) helper.getReadableDatabase();
        List<Quiz> quiz = new ArrayList<Quiz>();
        if (!db.isOpen()) return quiz;
        String result = "select * from " + tableName;
        for (int i = 0; i < list.size(); i++) {
            if(i == 0){
                result = result + " where "+list.get(i);
            }else{
                result = result + " and "+list.get(i);
            }
        }
        Cursor cursor = db.rawQuery(result, null);
        while (cursor.moveToNext()) {
            quiz.add(readEntity(cursor));
        }
        cursor.close();
        return quiz;
    }

    /**
     * Keyed by sub_id as text, so rows with the same sub_id but a different uid overwrite each
     * other unless the conditions narrow the query to one uid.
     */
    public static synchronized Map<String,Quiz> findListMap(UseHelper helper,List<String> list) {
        SQLiteDatabase db = (SQLiteDatabase) helper.getReadableDatabase();
        Map<String,Quiz> quiz = new HashMap<String,Quiz>();
        if (!db.isOpen()) return quiz;
        String result = "select * from " + tableName;
        for (int i = 0; i < list.size(); i++) {
            if(i == 0){
                result = result + " where "+list.get(i);
            }else{
                result = result + " and "+list.get(i);
            }
        }
        Cursor cursor = db.rawQuery(result, null);
        while (cursor.moveToNext()) {
            Quiz entity = readEntity(cursor);
            quiz.put(entity.getSub_id()+"",entity);
        }
        cursor.close();
        return quiz;
    }

    /**
     * Matches the same SUB_ID and UID pair that insertOrUpdate uses, so it removes that user's row
     * for the question.
     */
    public static synchronized void delete(UseHelper helper, Quiz quiz) {
        SQLiteDatabase db = (SQLiteDatabase) helper.getWritableDatabase();
        if (!db.isOpen()) return;
        String sql = "SUB_ID=? and UID=?";
        String[] values = {String.valueOf(quiz.getSub_id()),quiz.getUid()};
        db.delete(tableName, sql, values);
    }


    /**
     * Removes all rows and keeps the table.
     */
    public static synchronized void deleteAll(UseHelper helper) {
        SQLiteDatabase db = (SQLiteDatabase) helper.getWritableDatabase();
        if (!db.isOpen()) return;
        String sql = "delete from " + tableName;
        db.execSQL(sql);
    }

    /**
     * Probes for a row with this sub_id and uid, then updates it in place or inserts a new one.
     * For example, writing sub_id 12 for uid "a" twice yields one row carrying the second play
     * count.
     */
    private static synchronized void insertOrUpdate(SQLiteDatabase db, Quiz quiz) {
        ContentValues values = getContentValues(quiz);

        String sql = "select * from " + tableName;
        sql += " where SUB_ID=? and UID=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(quiz.getSub_id()),quiz.getUid()});
        int count = cursor.getCount();
        cursor.close();
        if (count > 0) {
            String sql2 = "SUB_ID=? and UID=?";
            db.update(tableName, values, sql2, new String[]{String.valueOf(quiz.getSub_id()),quiz.getUid()});
        } else {
            db.insert(tableName, null, values);
        }
    }

    /**
     * The id column is omitted, so updates keep a row's id; both ids go through Long.valueOf
     * before storing.
     */
    public static ContentValues getContentValues(Quiz quiz) {
        ContentValues values = new ContentValues();
        values.put("SUB_ID", Long.valueOf(quiz.getSub_id()));
        values.put("SORT_ID", Long.valueOf(quiz.getSort_id()));
        values.put("PLAY_COUNT", quiz.getPlayCount());
        values.put("PLAY_TIME", quiz.getPlayTime());
        values.put("UID", quiz.getUid());
        return values;
    }

    /**
     * Reads the current row without moving the cursor; the id column is not read, so only five
     * column values are passed.
     */
    public static synchronized Quiz readEntity(Cursor cursor) {
        return new Quiz(
            cursor.getInt(cursor.getColumnIndex(sub_id(cursor))),
            cursor.getInt(cursor.getColumnIndex(sort_id(cursor))),
            cursor.getInt(cursor.getColumnIndex(play_count(cursor))),
            cursor.getString(cursor.getColumnIndex(play_time(cursor))),
            cursor.getString(cursor.getColumnIndex(uid(cursor))));
    }

    /**
     * Case-insensitive match that returns the cursor's spelling, e.g. "sub_id" finds "SUB_ID". It
     * returns "" when the column is absent, so the cache stays empty and the next call rescans.
     */
    private static String getColumnName(Cursor cursor, String columnName) {
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            if (columnName.equalsIgnoreCase(cursor.getColumnName(i))) {
                return cursor.getColumnName(i);
            }
        }
        return "";
    }

    /**
     * The first call with a matching cursor fixes the name; the accessors below repeat this
     * pattern.
     */
    public static String sub_id(Cursor cursor) {
        if (TextUtils.isEmpty(sub_id)) {
            sub_id = getColumnName(cursor, "sub_id");
        }
        return sub_id;
    }
    public static String sort_id(Cursor cursor) {
        if (TextUtils.isEmpty(sort_id)) {
            sort_id = getColumnName(cursor, "sort_id");
        }
        return sort_id;
    }
    public static String play_count(Cursor cursor) {
        if (TextUtils.isEmpty(play_count)) {
            play_count = getColumnName(cursor, "play_count");
        }
        return play_count;
    }
    public static String play_time(Cursor cursor) {
        if (TextUtils.isEmpty(play_time)) {
            play_time = getColumnName(cursor, "play_time");
        }
        return play_time;
    }
    public static String uid(Cursor cursor) {
        if (TextUtils.isEmpty(uid)) {
            uid = getColumnName(cursor, "uid");
        }
        return uid;
    }
}
