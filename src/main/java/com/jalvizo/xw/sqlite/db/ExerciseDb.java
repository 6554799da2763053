/*
 * Stores exercise answer records in the EXERCISE table of a WCDB SQLite database and reads them
 * back as Exercise objects. Each public static method gets a database from the UseHelper and
 * returns an empty result when that database is not open. Otherwise it runs one query, one delete,
 * or one statement per list element. Writes build their column values in getContentValues. Reads
 * turn cursor rows into objects in readEntity, whose column names are cached in the static fields
 * shared by every call.
 */
package com.jalvizo.xw.sqlite.db;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.jalvizo.xw.sqlite.bean.Exercise;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 练习做题表
 */
public class ExerciseDb {
    /**
     * Every query here uses this name, but createTable and dropTable spell EXERCISE literally, so
     * a rename must change all three.
     */
    private static final String tableName = "EXERCISE";
    /**
     * Column-name cache for readEntity: empty means unresolved, and the matching accessor fills it
     * from the first cursor it sees and keeps it for the rest of the process.
     */
    public static String _id      = "";//编号
    public static String subId        = "";//题库编号
    public static String sortId       = "";//题型编号
    public static String examType     = "";//科目类型
    public static String answer        = "";//答案
    public static String result        = "";//结果
    public static String doTime        = "";//做题时间
    public static String uid        = "";

    @SuppressWarnings("unused")
    public ExerciseDb(Context ctx) {
    }

    /**
     * With ifNotExists false the statement fails when the table already exists; _id is INTEGER
     * PRIMARY KEY, so it aliases the SQLite rowid.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String sql = "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "EXERCISE (";
        sql += "_id INTEGER PRIMARY KEY ASC ,";
        sql += "SUBID INTEGER,";
        sql += "SORTID INTEGER,";
        sql += "EXAMTYPE INTEGER,";
        sql += "ANSWER TEXT,";
        sql += "RESULT INTEGER,";
        sql += "DOTIME TEXT,";
        sql += "UID TEXT)";
        db.execSQL(sql);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "EXERCISE";
        db.execSQL(sql);
    }

    /**
     * Writes each element through insertOrUpdate in list order, so of two entries with the same id
     * the later one stays in the table.
     */
    public static synchronized void insertLists(UseHelper helper, List<Exercise> lists) {
        SQLiteDatabase db = (SQLiteDatabase) helper.getWritableDatabase();
        if (!db.isOpen()) return;
        int length = lists.size();
        for (int i = 0; i < length; i++) {
            insertOrUpdate(db, lists.get(i));
        }
    }

    /**
     * Counts all rows by running select * and reading the cursor's row count.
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
     * Each list element must be a complete SQL condition, and they are joined as WHERE c1 AND c2.
     * For example, ["SUBID=5", "RESULT=1"] gives select * from EXERCISE where SUBID=5 and
     * RESULT=1, and an empty list selects every row.
     */
    public static synchronized List<Exercise> findList(UseHelper helper,List<String> list) {
        SQLiteDatabase db = (SQLiteDatabase) helper.getReadableDatabase();
        List<Exercise> quiz = new ArrayList<Exercise>();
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
     * Runs the same query as findList but keys each row by its subId as text. Rows sharing a subId
     * overwrite each other, so the last one read wins and the map can be smaller than the match
     * count.
     */
    public static synchronized Map<String,Exercise> findListMap(UseHelper helper,List<String> list) {
        SQLiteDatabase db = (SQLiteDatabase) helper.getReadableDatabase();
        Map<String,Exercise> quiz = new HashMap<String,Exercise>();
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
            Exercise entity = readEntity(cursor);
            quiz.put(entity.getSubId()+"",entity);
        }
        cursor.close();
        return quiz;
    }

    /**
     * The order text is appended after one space, e.g. "order by DOTIME desc"; only the cursor's
     * row count is returned.
     */
    public static synchronized int findListSize(UseHelper helper, List<String> list, String order) {
        SQLiteDatabase db = (SQLiteDatabase) helper.getReadableDatabase();
        if (!db.isOpen()) return 0;
        String result = "select * from " + tableName;
        for (int i = 0; i < list.size(); i++) {
            if(i == 0){
                result = result + " where "+list.get(i);
            }else{
                result = result + " and "+list.get(i);
            }
        }
        result = result + " "+order;
        Cursor cursor = db.rawQuery(result, null);
        int size = cursor.getCount();
        cursor.close();
        return size;
    }

    /**
     * Matches on SUBID alone, so rows with that subId are removed for every uid.
     */
    public static synchronized void delete(UseHelper helper, Exercise quiz) {
        SQLiteDatabase db = (SQLiteDatabase) helper.getWritableDatabase();
        if (!db.isOpen()) return;
        String sql = "SUBID=?";
        String[] values = {String.valueOf(quiz.getSubId())};
        db.delete(tableName, sql, values);
    }

    /**
     * Deletes by primary key, one statement per element; an id with no row deletes nothing.
     */
    public static synchronized void delete(UseHelper helper, List<Exercise> list) {
        SQLiteDatabase db = (SQLiteDatabase) helper.getWritableDatabase();
        if (!db.isOpen()) return;
        for (int i = 0; i < list.size(); i++) {
            String sql = "_id=?";
            String[] values = {String.valueOf(list.get(i).getId())};
            db.delete(tableName, sql, values);
        }
    }

    public static synchronized void delete(UseHelper helper, String uid) {
        SQLiteDatabase db = (SQLiteDatabase) helper.getWritableDatabase();
        if (!db.isOpen()) return;
        String sql = "UID=?";
        String[] values = {uid};
        db.delete(tableName, sql, values);
    }

    /**
     * Removes the rows but keeps the table.
     */
    public static synchronized void deleteAll(UseHelper helper) {
        SQLiteDatabase db = (SQLiteDatabase) helper.getWritableDatabase();
        if (!db.isOpen()) return;
        String sql = "delete from " + tableName;
        db.execSQL(sql);
    }

    /**
     * Probes for a row with the entity's id, then updates that row or inserts a new one. Since
     * getContentValues includes _id, an inserted row keeps the caller's id rather than a rowid
     * chosen by SQLite.
     */
    private static synchronized void insertOrUpdate(SQLiteDatabase db, Exercise quiz) {
        ContentValues values = getContentValues(quiz);

        String sql = "select * from " + tableName;
        sql += " where _id = ? ";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(quiz.getId())});
        int count = cursor.getCount();
        cursor.close();
        if (count > 0) {
            db.update(tableName, values, "_id=?", new String[]{String.valueOf(quiz.getId())});
        } else {
            db.insert(tableName, null, values);
        }
    }

    /**
     * _id is included, so an update also rewrites the id it matched on, with the same value.
     */
    public static ContentValues getContentValues(Exercise quiz) {
        ContentValues values = new ContentValues();
        values.put("_id", quiz.getId());
        values.put("SUBID", quiz.getSubId());
        values.put("SORTID", quiz.getSortId());
        values.put("EXAMTYPE", quiz.getExamType());
        values.put("ANSWER", quiz.getAnswer());
        values.put("RESULT", quiz.getResult());
        values.put("DOTIME", quiz.getDoTime());
        values.put("UID", quiz.getUid());
        return values;
    }

    /**
     * Reads the cursor's current row without moving it, and column indexes come from the cached
     * name accessors. It is static synchronized, so it shares the class lock with the query
     * methods that call it.
     */
    public static synchronized Exercise readEntity(Cursor cursor) {
        return new Exercise(
            cursor.getInt(cursor.getColumnIndex(_id(cursor))),
            cursor.getInt(cursor.getColumnIndex(subId(cursor))),
            cursor.getInt(cursor.getColumnIndex(sortId(cursor))),
            cursor.getInt(cursor.getColumnIndex(examType(cursor))),
            cursor.getString(cursor.getColumnIndex(answer(cursor))),
            cursor.getInt(cursor.getColumnIndex(result(cursor))),
            cursor.getString(cursor.getColumnIndex(doTime(cursor))),
            cursor.getString(cursor.getColumnIndex(uid(cursor))));
    }

    /**
     * Compares names case-insensitively and returns the cursor's own spelling, e.g. "subId" finds
     * "SUBID". With no match it returns "", which leaves the caller's cache empty so the next call
     * scans again.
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
     * Every accessor below follows the same lazy pattern: resolve the name once, then return the
     * cached name.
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
}
