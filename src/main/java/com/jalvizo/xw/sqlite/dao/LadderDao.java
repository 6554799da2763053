/*
 * Stores and reads ladder records in the LADDER table through static methods that take an
 * OpenHelper or an open database. A row is identified by the combination of SUBID, LUID and UID
 * rather than by _id. insertLists updates the row matching that triple or inserts a new one. Reads
 * build a SELECT from caller-supplied condition strings and map rows back with readEntity, whose
 * column lookups are cached in static fields shared by every call. Public data methods are static
 * synchronized and serialize on the class.
 */
package com.jalvizo.xw.sqlite.dao;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.jalvizo.xw.sqlite.OpenHelper;
import com.jalvizo.xw.sqlite.bean.Ladder;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class LadderDao {

    private static final String tableName 	= "LADDER";

    /**
     * These fields hold the cursor's spelling of each column once an accessor has resolved it. An
     * empty value triggers a fresh scan.
     */
    public static String _id = "";
    public static String subId = "";
    public static String sortId = "";
    public static String examType = "";
    public static String answer = "";
    public static String result = "";
    public static String doTime = "";
    public static String uid = "";
    public static String mainid = "";
    public static String childid = "";
    public static String luid = "";
    public static String isupdate = "";

    public LadderDao(Context context) {
    }

    /**
     * Twelve columns in all. _id is INTEGER PRIMARY KEY ASC and so aliases the rowid, while the
     * other columns carry the SUBID/LUID/UID triple that this DAO uses as its lookup key.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String sql = "CREATE TABLE " + (ifNotExists? "IF NOT EXISTS " : "") +
                "LADDER (" +
                "_id INTEGER PRIMARY KEY ASC ," +
                "SUBID INTEGER," +
                "SORTID INTEGER," +
                "EXAMTYPE INTEGER," +
                "ANSWER TEXT," +
                "RESULT INTEGER," +
                "DOTIME TEXT," +
                "UID TEXT," +
                "MAINID INTEGER," +
                "CHILDID INTEGER," +
                "LUID INTEGER," +
                "ISUPDATE INTEGER" +
                ")";
        db.execSQL(sql);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "LADDER";
        db.execSQL(sql);
    }
    /**
     * 插入或更新多条记录
     */
    public static synchronized void insertLists(OpenHelper helper, List<Ladder> lists) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Returns without writing when the database is closed. Otherwise items are upserted in
        // order, so two items with the same SUBID, LUID and UID leave the later one's values.
        if (!db.isOpen()) {
            return;
        }
        for (int i = 0; i < lists.size(); i++) {
            insertOrUpdate(db,lists.get(i));
        }
    }

    /**
     * Conditions are raw SQL strings joined by " where " for the first and " and " for the rest.
     * For example, ["LUID=5"] gives "select * from LADDER where LUID=5". An empty list returns
     * every row.
     */
    public static synchronized List<Ladder> findList(OpenHelper helper, List<String> lists) {
        SQLiteDatabase db = helper.getReadableDatabase();
        List<Ladder> list = new ArrayList<>();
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
     * Removes all rows for one UID.
     */
    public static synchronized void delete(OpenHelper helper, String uidStr) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!db.isOpen()) {
            return;
        }
        db.delete(tableName, "UID=?", new String[]{uidStr});
    }

    /**
     * Each item deletes by its LUID and UID pair only. Rows (SUBID 1, LUID 5, UID 'a') and (SUBID
     * 2, LUID 5, UID 'a') are therefore both removed by one item with LUID 5 and UID 'a'.
     */
    public static synchronized void delete(OpenHelper helper, List<Ladder> exercises) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!db.isOpen()) {
            return;
        }
        for (int i = 0; i < exercises.size(); i++) {
            Ladder ladder = exercises.get(i);
            db.delete(tableName, "LUID=? and UID=?",
                    new String[]{String.valueOf(ladder.getLuid()),ladder.getUid()});
        }
    }

    /**
     * Clears all rows; the table itself remains.
     */
    public static synchronized void deleteAll(OpenHelper helper) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!db.isOpen()) {
            return;
        }
        db.execSQL("delete from "+tableName);
    }

    /**
     * The existence check and the update use the same SUBID, LUID and UID triple, so every row
     * matching it is updated. If nothing matches, a new row is inserted.
     */
    private static synchronized void insertOrUpdate(SQLiteDatabase db, Ladder entity) {
        ContentValues values = getContentValues(entity);
        Cursor cursor = db.rawQuery("select * from "+tableName+" where SUBID=? and LUID=? and UID=?",
                new String[]{String.valueOf(entity.getSubId()),String.valueOf(entity.getLuid()),entity.getUid()});
        int count = cursor.getCount();
        cursor.close();
        if(count>0) {//有
            db.update(tableName, values, "SUBID=? and LUID=? and UID=?",
                    new String[]{String.valueOf(entity.getSubId()),String.valueOf(entity.getLuid()),entity.getUid()});
        }else{//没有
            db.insert(tableName, null, values);
        }
    }

    /**
     * _id is not put, so an insert lets SQLite assign the rowid and an update leaves the existing
     * _id unchanged.
     */
    public static ContentValues getContentValues(Ladder entity){
        ContentValues values = new ContentValues();
        values.put("SUBID",entity.getSubId());
        values.put("SORTID",entity.getSortId());
        values.put("EXAMTYPE",entity.getExamType());
        values.put("ANSWER",entity.getAnswer());
        values.put("RESULT",entity.getResult());
        values.put("DOTIME",entity.getDoTime());
        values.put("UID",entity.getUid());
        values.put("MAINID",entity.getMainId());
        values.put("CHILDID",entity.getChildId());
        values.put("LUID",entity.getLuid());
        values.put("ISUPDATE",entity.getUpdate());
        return values;
    }
    /**
     * Argument order follows the Ladder constructor, and _id is read back from the row. Each index
     * comes from the cached-name accessors.
     */
    public synchronized static Ladder readEntity(Cursor cursor) {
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
                cursor.getInt(cursor.getColumnIndex(isupdate(cursor)))
        );
    }
    /**
     * Case-insensitive match over the cursor's columns. It returns the cursor's own spelling, or
     * an empty string when no column matches.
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
     * The cache is filled from the first cursor whose columns contain a match and reused
     * afterwards. This holds for all the accessors below.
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
    public static String mainid(Cursor cursor){
        if(TextUtils.isEmpty(mainid)){
            mainid = getColumnName(cursor,"mainid");
        }
        return mainid;
    }
    public static String childid(Cursor cursor){
        if(TextUtils.isEmpty(childid)){
            childid = getColumnName(cursor,"childid");
        }
        return childid;
    }
    public static String luid(Cursor cursor){
        if(TextUtils.isEmpty(luid)){
            luid = getColumnName(cursor,"luid");
        }
        return luid;
    }
    public static String isupdate(Cursor cursor){
        if(TextUtils.isEmpty(isupdate)){
            isupdate = getColumnName(cursor,"isupdate");
        }
        return isupdate;
    }
}
