/*
 * Stores and reads exercise records in the EXERCISE table through static methods that take an
 * OpenHelper or an open database. Writes go through insertLists, which turns each Exercise into
 * column values with getContentValues and either updates the row with the same _id or inserts a
 * new one. Reads build a SELECT from caller-supplied condition strings and turn each row back into
 * an Exercise with readEntity. readEntity finds columns through accessor methods that cache the
 * cursor's own spelling of each column name in static fields shared by every call. All public data
 * methods are static synchronized, so they lock on the class and run one at a time within this
 * DAO.
 */
package com.jalvizo.xw.sqlite.dao;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.jalvizo.xw.sqlite.OpenHelper;
import com.jalvizo.xw.sqlite.bean.Exercise;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExerciseDao {

    private static final String tableName 	= "EXERCISE";

    /**
     * Each field caches the column name as the cursor spells it and is filled on first lookup by
     * the matching accessor below. An empty value means the name is not resolved yet. Once set,
     * the value is reused for every later cursor.
     */
    public static String _id = "";
    public static String subId = "";
    public static String sortId = "";
    public static String examType = "";
    public static String answer = "";
    public static String result = "";
    public static String doTime = "";
    public static String uid = "";

    public ExerciseDao(Context context) {
    }

    /**
     * _id is declared INTEGER PRIMARY KEY ASC, so it aliases the SQLite rowid and an inserted _id
     * value becomes the row's key. With ifNotExists true, an existing table is left untouched.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String sql = "CREATE TABLE " + (ifNotExists? "IF NOT EXISTS " : "") +
                "EXERCISE (" +
                "_id INTEGER PRIMARY KEY ASC ," +
                "SUBID INTEGER," +
                "SORTID INTEGER," +
                "EXAMTYPE INTEGER," +
                "ANSWER TEXT," +
                "RESULT INTEGER," +
                "DOTIME TEXT," +
                "UID TEXT)";
        db.execSQL(sql);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "EXERCISE";
        db.execSQL(sql);
    }
    /**
     * 插入或更新多条记录
     */
    public static synchronized void insertLists(OpenHelper helper, List<Exercise> lists) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // When the database is not open, nothing is written. Otherwise items go through
        // insertOrUpdate in list order, so a later item with the same _id overwrites an earlier
        // one.
        if (!db.isOpen()) {
            return;
        }
        for (int i = 0; i < lists.size(); i++) {
            insertOrUpdate(db,lists.get(i));
        }
    }

    /**
     * Each string in lists is a raw SQL condition. The first is joined with " where " and the rest
     * with " and ". For example, ["SUBID=3", "UID='u1'"] gives "select * from EXERCISE where
     * SUBID=3 and UID='u1'". An empty list selects the whole table.
     */
    public static synchronized List<Exercise> findList(OpenHelper helper, List<String> lists) {
        SQLiteDatabase db = helper.getReadableDatabase();
        List<Exercise> list = new ArrayList<>();
        if (!db.isOpen()) {
            return list;
        }
        String sql="select * from "+tableName;
        for (int i = 0; i < lists.size(); i++) {
            if(i==0){
                sql=sql+" where "+lists.get(i);
            }else{
                sql=sql+" and "+lists.get(i);
            }
        }
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            list.add(readEntity(cursor));
        }
        cursor.close();
        return list;
    }
    /**
     * Conditions are built the same way as in findList, but results are keyed by subId as text.
     * Rows sharing a subId overwrite one another, so the map keeps the last one the cursor
     * returns.
     */
    public static synchronized Map<String,Exercise> findListMap(OpenHelper helper, List<String> lists) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Map<String,Exercise> maps = new HashMap<>();
        if (!db.isOpen()) {
            return maps;
        }
        String sql="select * from "+tableName;
        for (int i = 0; i < lists.size(); i++) {
            if(i==0){
                sql=sql+" where "+lists.get(i);
            }else{
                sql=sql+" and "+lists.get(i);
            }
        }
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            Exercise exercise = readEntity(cursor);
            maps.put(exercise.getSubId()+"", exercise);
        }
        cursor.close();
        return maps;
    }
    /**
     * 获取符合条件的记录数
     */
    public static synchronized int findListSize(OpenHelper helper,List<String> lists,String order) {
        SQLiteDatabase db = helper.getReadableDatabase();
        List<Exercise> list = new ArrayList<>();
        if (!db.isOpen()) {
            return 0;
        }
        String sql="select * from "+tableName;
        for (int i = 0; i < lists.size(); i++) {
            if(i==0){
                sql=sql+" where "+lists.get(i);
            }else{
                sql=sql+" and "+lists.get(i);
            }
        }
        // order is appended after a space, for example "order by SORTID". The result is the
        // cursor's row count, so the order clause does not change the number returned.
        Cursor cursor = db.rawQuery(sql+" "+order, null);
        int size = cursor.getCount();
        cursor.close();
        return size;
    }
    /**
     * Matches on SUBID, not _id, so every row with this exercise's subId is removed.
     */
    public static synchronized void delete(OpenHelper helper, Exercise exericise) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!db.isOpen()) {
            return;
        }
        db.delete(tableName, "SUBID=?", new String[]{String.valueOf(exericise.getSubId())});
    }
    /**
     * Removes by _id, issuing one delete statement per list item.
     */
    public static synchronized void delete(OpenHelper helper, List<Exercise> exercises) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!db.isOpen()) {
            return;
        }
        for (int i = 0; i < exercises.size(); i++) {
            db.delete(tableName, "_id=?", new String[]{String.valueOf(exercises.get(i).getId())});
        }
    }
    /**
     * Removes every row whose UID equals uidStr.
     */
    public static synchronized void delete(OpenHelper helper, String uidStr) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!db.isOpen()) {
            return;
        }
        db.delete(tableName, "UID=?", new String[]{uidStr});
    }
    /**
     * Empties the table but keeps its definition.
     */
    public static synchronized void deleteAll(OpenHelper helper) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!db.isOpen()) {
            return;
        }
        db.execSQL("delete from "+tableName);
    }

    /**
     * Looks up an existing row by _id with a SELECT. If the count is above zero, that row is
     * updated with all columns, _id included; otherwise a new row is inserted with the entity's
     * _id. It is reached from insertLists while the class lock is already held, which Java's
     * reentrant locking allows.
     */
    private static synchronized void insertOrUpdate(SQLiteDatabase db, Exercise entity) {
        ContentValues values = getContentValues(entity);
        Cursor cursor = db.rawQuery("select * from "+tableName+" where _id = ? ",new String[]{entity.getId()+""});
        int count = cursor.getCount();
        cursor.close();
        if(count>0) {//有
            db.update(tableName, values, "_id=?", new String[]{String.valueOf(entity.getId())});
        }else{//没有
            db.insert(tableName, null, values);
        }
    }

    /**
     * Maps each getter to its upper-case column. _id is included, so an insert keeps the caller's
     * id rather than letting SQLite assign one.
     */
    public static ContentValues getContentValues(Exercise entity){
        ContentValues values = new ContentValues();
        values.put("_id",entity.getId());
        values.put("SUBID",entity.getSubId());
        values.put("SORTID",entity.getSortId());
        values.put("EXAMTYPE",entity.getExamType());
        values.put("ANSWER",entity.getAnswer());
        values.put("RESULT",entity.getResult());
        values.put("DOTIME",entity.getDoTime());
        values.put("UID",entity.getUid());
        return values;
    }
    /**
     * Reads the cursor's current row. Arguments follow the Exercise constructor's order, while
     * each column index comes from the cached-name accessors, so the table's column order does not
     * matter.
     */
    public synchronized static Exercise readEntity(Cursor cursor) {
        return new Exercise(
                cursor.getInt(cursor.getColumnIndex(_id(cursor))),
                cursor.getInt(cursor.getColumnIndex(subId(cursor))),
                cursor.getInt(cursor.getColumnIndex(sortId(cursor))),
                cursor.getInt(cursor.getColumnIndex(examType(cursor))),
                cursor.getString(cursor.getColumnIndex(answer(cursor))),
                cursor.getInt(cursor.getColumnIndex(result(cursor))),
                cursor.getString(cursor.getColumnIndex(doTime(cursor))),
                cursor.getString(cursor.getColumnIndex(uid(cursor)))
        );
    }
    /**
     * Scans the cursor's columns case-insensitively and returns the cursor's own spelling. For
     * example, "subId" matches "SUBID" and returns "SUBID". If no column matches, it returns an
     * empty string.
     */
    private static String getColumnName(Cursor cursor,String columnName){
        for(int i=0;i<cursor.getColumnCount();i++){
            if(columnName.equalsIgnoreCase(cursor.getColumnName(i))){
                return cursor.getColumnName(i);
            }
        }
        return "";
    }
    /**
     * Scans the cursor only while the cache is empty. After that, the cursor argument is ignored.
     * The same pattern holds for every accessor below.
     */
    public static String _id(Cursor cursor){
        if(TextUtils.isEmpty(_id)){
            _id = getColumnName(cursor,"_id");
        }
        return _id;
    }
    public static String subId(Cursor cursor){
        if(TextUtils.isEmpty(subId)){
            subId = getColumnName(cursor,"subId");
        }
        return subId;
    }
    public static String sortId(Cursor cursor){
        if(TextUtils.isEmpty(sortId)){
            sortId = getColumnName(cursor,"sortId");
        }
        return sortId;
    }
    public static String examType(Cursor cursor){
        if(TextUtils.isEmpty(examType)){
            examType = getColumnName(cursor,"examType");
        }
        return examType;
    }
    public static String answer(Cursor cursor){
        if(TextUtils.isEmpty(answer)){
            answer = getColumnName(cursor,"answer");
        }
        return answer;
    }
    public static String result(Cursor cursor){
        if(TextUtils.isEmpty(result)){
            result = getColumnName(cursor,"result");
        }
        return result;
    }
    public static String doTime(Cursor cursor){
        if(TextUtils.isEmpty(doTime)){
            doTime = getColumnName(cursor,"doTime");
        }
        return doTime;
    }
    public static String uid(Cursor cursor){
        if(TextUtils.isEmpty(uid)){
            uid = getColumnName(cursor,"uid");
        }
        return uid;
    }
}
