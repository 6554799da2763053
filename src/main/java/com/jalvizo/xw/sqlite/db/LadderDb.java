/*
 * Keeps per-question answer records in the LADDER table, which adds MAINID, CHILDID, LUID and
 * ISUPDATE columns to the fields EXERCISE stores. Public static methods take a UseHelper, skip
 * work when the database is not open, and run a single query or a batch of per-row statements.
 * Rows are identified by the SUBID, LUID and UID trio rather than by _id: insertOrUpdate matches
 * on those three, and the list delete uses LUID with UID. Reads go through readEntity, whose
 * column names are cached lazily in the static fields.
 */
package com.jalvizo.xw.sqlite.db;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.jalvizo.xw.sqlite.bean.Ladder;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 做题表
 */
public class LadderDb {
    /**
     * Used by the queries; createTable and dropTable spell LADDER literally.
     */
    private static final String tableName = "LADDER";
    /**
     * Column-name cache: empty until the accessor of the same name resolves it from a cursor, then
     * reused by every later readEntity call.
     */
    public static String _id      = "";//编号
    public static String subId        = "";//题库编号
    public static String sortId       = "";//题型编号
    public static String examType     = "";//科目类型
    public static String answer        = "";//答案
    public static String result        = "";//结果
    public static String doTime        = "";//做题时间
    public static String uid        = "";
    public static String mainid        = "";//父级编号
    public static String childid        = "";//下一级编号
    public static String luid        = "";
    public static String isupdate        = "";

    @SuppressWarnings("unused")
    public LadderDb(Context ctx) {
    }

    /**
     * Same leading columns as EXERCISE plus four integer columns. _id aliases the rowid and is
     * filled by SQLite on insert, since getContentValues never sets it.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String sql = "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "LADDER (";
        sql += "_id INTEGER PRIMARY KEY ASC ,";
        sql += "SUBID INTEGER,";
        sql += "SORTID INTEGER,";
        sql += "EXAMTYPE INTEGER,";
        sql += "ANSWER TEXT,";
        sql += "RESULT INTEGER,";
        sql += "DOTIME TEXT,";
        sql += "UID TEXT,";
        sql += "MAINID INTEGER,";
        sql += "CHILDID INTEGER,";
        sql += "LUID INTEGER,";
        sql += "ISUPDATE INTEGER)";
        db.execSQL(sql);
    }

    /**
     * With ifExists false, a missing table makes the statement fail.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "LADDER";
        db.execSQL(sql);
    }

    /**
     * Each element goes through insertOrUpdate in order, so duplicates on SUBID, LUID and UID
     * collapse into one row holding the last element's values.
     */
    public static synchronized void insertLists(UseHelper helper, List<Ladder> lists) {
        SQLiteDatabase db = (SQLiteDatabase) helper.getWritableDatabase();
        if (!db.isOpen()) return;
        int length = lists.size();
        for (int i = 0; i < length; i++) {
            insertOrUpdate(db, lists.get(i));
        }
    }

    /**
     * Counts all rows by selecting them and reading the cursor's row count.
     */
    public static synchronized int getListSize(UseHelper helper) {
        SQLiteDatabase db = (SQLiteDatabase) helper.getReadableDatabase();
        if (!db.isOpen()) return 0;
        Cursor cursor = db.rawQuery("select * from " + tableName, null);
        int size = cursor.getCount();
        cursor.close();
        return size;
    }

    /**
     * Elements are complete SQL conditions joined with AND after WHERE. For example, ["UID='u1'",
     * "LUID=2"] gives select * from LADDER where UID='u1' and LUID=2, and an empty list returns
     * the whole table.
     */
    public static synchronized List<Ladder> findList(UseHelper helper,List<String> list) {
        SQLiteDatabase db = (SQLiteDatabase) helper.getReadableDatabase();
        List<Ladder> quiz = new ArrayList<Ladder>();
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
     * Removes every row stored under this uid, across all LUID values.
     */
    public static synchronized void delete(UseHelper helper, String uid) {
        SQLiteDatabase db = (SQLiteDatabase) helper.getWritableDatabase();
        if (!db.isOpen()) return;
        String sql = "UID=?";
        String[] values = {uid};
        db.delete(tableName, sql, values);
    }

    /**
     * Deletes per element by its LUID and UID pair, so all SUBID rows of that pair go at once; the
     * element's own subId is ignored.
     */
    public static synchronized void delete(UseHelper helper, List<Ladder> list) {
        SQLiteDatabase db = (SQLiteDatabase) helper.getWritableDatabase();
        if (!db.isOpen()) return;
        for (int i = 0; i < list.size(); i++) {
            Ladder ladder = list.get(i);
            String sql = "LUID=? and UID=?";
            String[] values = {String.valueOf(ladder.getLuid()),ladder.getUid()};
            db.delete(tableName, sql, values);
        }
    }

    /**
     * Looks for a row with the same SUBID, LUID and UID; if found it overwrites that row's
     * columns, otherwise it inserts. For example, an entity with subId 7, luid 2 and uid "a"
     * updates the existing (7, 2, "a") row, but with luid 3 it adds a new row.
     */
    private static synchronized void insertOrUpdate(SQLiteDatabase db, Ladder quiz) {
        ContentValues values = getContentValues(quiz);

        String sql = "select * from " + tableName;
        sql += " where SUBID=? and LUID=? and UID=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(quiz.getSubId()),String.valueOf(quiz.getLuid()),quiz.getUid()});
        int count = cursor.getCount();
        cursor.close();
        if (count > 0) {
            String sql2 = "SUBID=? and LUID=? and UID=?";
            db.update(tableName, values, sql2, new String[]{String.valueOf(quiz.getSubId()),String.valueOf(quiz.getLuid()),quiz.getUid()});
        } else {
            db.insert(tableName, null, values);
        }
    }

    /**
     * _id is left out, so updates keep the row's id and inserts get a new one from SQLite.
     */
    public static ContentValues getContentValues(Ladder quiz) {
        ContentValues values = new ContentValues();
        values.put("SUBID", quiz.getSubId());
        values.put("SORTID", quiz.getSortId());
        values.put("EXAMTYPE", quiz.getExamType());
        values.put("ANSWER", quiz.getAnswer());
        values.put("RESULT", quiz.getResult());
        values.put("DOTIME", quiz.getDoTime());
        values.put("UID", quiz.getUid());
        values.put("MAINID", quiz.getMainId());
        values.put("CHILDID", quiz.getChildId());
        values.put("LUID", quiz.getLuid());
        values.put("ISUPDATE", quiz.getUpdate());
        return values;
    }

    /**
     * Reads the current row without moving the cursor, resolving each column index through the
     * cached name accessors; the last four values come from the columns this table adds.
     */
    public static synchronized Ladder readEntity(Cursor cursor) {
        return new Ladder(
            cursor.getInt(cursor.getColumnIndex(_id(cursor))),
            cursor.getInt(cursor.getColumnIndex(subId(cursor))),
            cursor.getInt(cursor.getColumnIndex(sortId(cursor))),
            cursor.getInt(cursor.getColumnIndex(examType(cursor))),
            cursor.getString(cursor.getColumnIndex(answer(cursor))),
            cursor.getInt(cursor.getColumnIndex(result(cursor))),
            cursor.getString(cursor.getColumnIndex(doTime(cursor))),
            cursor.getString(cursor.getColumnIndex(uid(cursor))),
            cursor.getInt(cursor.getColumnIndex(mainid(cursor))),
            cursor.getInt(cursor.getColumnIndex(childid(cursor))),
            cursor.getInt(cursor.getColumnIndex(luid(cursor))),
            cursor.getInt(cursor.getColumnIndex(isupdate(cursor))));

    }

    /**
     * Case-insensitive match returning the cursor's spelling, e.g. "mainid" finds "MAINID". It
     * returns "" when the column is absent, leaving the cache empty for a retry.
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
     * All accessors below share this resolve-once pattern: the first call with a matching cursor
     * fixes the name for the process.
     */
    public static String _id(Cursor cursor) {
        if (TextUtils.isEmpty(_id)) {
            _id = getColumnName(cursor, "_id");
        }
        return _id;
    }
    public static String subId(Cursor cursor) {
        if (TextUtils.isEmpty(subId)) {
            subId = getColumnName(cursor, "subId");
        }
        return subId;
    }
    public static String sortId(Cursor cursor) {
        if (TextUtils.isEmpty(sortId)) {
            sortId = getColumnName(cursor, "sortId");
        }
        return sortId;
    }
    public static String examType(Cursor cursor) {
        if (TextUtils.isEmpty(examType)) {
            examType = getColumnName(cursor, "examType");
        }
        return examType;
    }
    public static String answer(Cursor cursor) {
        if (TextUtils.isEmpty(answer)) {
            answer = getColumnName(cursor, "answer");
        }
        return answer;
    }
    public static String result(Cursor cursor) {
        if (TextUtils.isEmpty(result)) {
            result = getColumnName(cursor, "result");
        }
        return result;
    }
    public static String doTime(Cursor cursor) {
        if (TextUtils.isEmpty(doTime)) {
            doTime = getColumnName(cursor, "doTime");
        }
        return doTime;
    }
    public static String uid(Cursor cursor) {
        if (TextUtils.isEmpty(uid)) {
            uid = getColumnName(cursor, "uid");
        }
        return uid;
    }
    public static String mainid(Cursor cursor) {
        if (TextUtils.isEmpty(mainid)) {
            mainid = getColumnName(cursor, "mainid");
        }
        return mainid;
    }
    public static String childid(Cursor cursor) {
        if (TextUtils.isEmpty(childid)) {
            childid = getColumnName(cursor, "childid");
        }
        return childid;
    }
    public static String luid(Cursor cursor) {
        if (TextUtils.isEmpty(luid)) {
            luid = getColumnName(cursor, "luid");
        }
        return luid;
    }
    public static String isupdate(Cursor cursor) {
        if (TextUtils.isEmpty(isupdate)) {
            isupdate = getColumnName(cursor, "isupdate");
        }
        return isupdate;
    }
}
