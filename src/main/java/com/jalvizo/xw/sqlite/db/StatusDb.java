/*
 * Stores and reads per-user status rows in the STATUS table, where each row is identified by a
 * SUB_ID and UID pair and carries counters, flags, an exam type and a text timestamp. Callers get
 * a UseHelper and pass it to the static query, insert and delete methods. Queries join the given
 * condition strings with AND, run them, and turn each cursor row into a Status through readEntity.
 * readEntity finds columns through static fields that cache the cursor's own column spelling after
 * the first lookup, so that cache is shared by every later call. Writes go through insertOrUpdate,
 * which updates an existing SUB_ID/UID row or inserts a new one.
 */
package com.jalvizo.xw.sqlite.db;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.jalvizo.xw.sqlite.bean.Status;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatusDb {
    /** Table name */
    private static final String tableName = "STATUS";
    /**
     * Cached column names as a cursor reports them. Each stays empty until its lookup method finds
     * the column, and after that it is shared by every thread and every query.
     */
    public static  String sub_id ="";
    public static String sort_id="";
    public static String flag="";
    public static String correctcount="";
    public static String errorcount="";
    public static String collect="";
    public static String iserror="";
    public static String examtype="";
    public static String timestamp="";
    public static String uid="";
    /**
     * The context is not used, and every method of this class is static.
     */
    public StatusDb(Context context) {}

    /** Creates the underlying database table */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db. execSQL("CREATE TABLE " + constraint + "STATUS (" +
                "id INTEGER PRIMARY KEY ASC ," +
                "SUB_ID INTEGER," +
                "SORT_ID INTEGER," +
                "FLAG INTEGER," +
                "CORRECTCOUNT INTEGER," +
                "ERRORCOUNT INTEGER," +
                "COLLECT INTEGER," +
                "ISERROR INTEGER," +
		           "EXAMTYPE INTEGER," +
                "TIMESTAMP TEXT," +
                "UID TEXT)");
    }

    /** Drops the underlying database table */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "STATUS";
        db.execSQL(sql);
    }
    /**
     * Each Status is written on its own through insertOrUpdate. An empty list writes nothing, and
     * a list holding the same SUB_ID and UID twice ends with the later entry's values. A closed
     * database makes the call return without writing.
     */
    public static synchronized void insertLists(UseHelper helper,List<Status> lists){
        SQLiteDatabase db=helper.getWritableDatabase();
        if (!db.isOpen()) { return;}
        for (int i = 0; i < lists.size(); i++) {
            insertOrUpdate(db,lists.get(i));
        }
    }
    public static synchronized List<Status> findList(UseHelper helper, List<String> whereSql){
        SQLiteDatabase db=helper.getReadableDatabase();
        List<Status> hotlist = new ArrayList<Status>();
        if (!db.isOpen()) {return hotlist;}
        String sql = "select * from " + tableName;
        // Conditions are joined in order. For example, "SUB_ID=3" and "UID='a'" give select * from
        // STATUS where SUB_ID=3 and UID='a'. An empty list selects every row.
        for (int i = 0; i < whereSql.size(); i++) {
            if(i==0){
                sql +=" where "+ whereSql.get(i);
            }else{
                sql +=" and "+ whereSql.get(i);
            }
        }
        Cursor cursor = db.rawQuery(sql,null);
        while (cursor.moveToNext()) {
            hotlist.add(readEntity(cursor));
        }
        cursor.close();
        return hotlist;
    }
    public static synchronized Map<String, Status> findListMap(UseHelper helper, List<String> whereSql){
        SQLiteDatabase db=helper.getReadableDatabase();
        Map<String, Status> hotmap=new HashMap<String, Status>();
        if (!db.isOpen()) { return hotmap; }
        String sql = "select * from " + tableName;
        for (int i = 0; i < whereSql.size(); i++) {
            if(i==0){
                sql +=" where "+ whereSql.get(i);
            }else{
                sql +=" and "+ whereSql.get(i);
            }
        }
        Cursor cursor = db.rawQuery(sql,null);
        while (cursor.moveToNext()) {
            Status status=readEntity(cursor);
            // Keys are the SUB_ID as text, so rows that share a SUB_ID under different UIDs
            // collapse to the last one read.
            hotmap.put(status.getSub_id()+"",status);
        }
        cursor.close();
        return hotmap;
    }
    public static synchronized Status findObj(UseHelper helper, List<String> whereSql){
        SQLiteDatabase db=helper.getReadableDatabase();
        Status ad=null;
        if (!db.isOpen()) { return null; }
        String sql = "select * from " + tableName;
        for (int i = 0; i < whereSql.size(); i++) {
            if(i==0){
                sql +=" where "+ whereSql.get(i);
            }else{
                sql +=" and "+ whereSql.get(i);
            }
        }
        Cursor cursor = db.rawQuery(sql,null);
        // Every matching row is read but only the last one is kept. Null comes back when nothing
        // matches or the database is closed.
        while (cursor.moveToNext()) {
            ad = readEntity(cursor);
        }
        cursor.close();
        return ad;
    }
    public static synchronized int findListSize(UseHelper helper, List<String> whereSql,String order){
        SQLiteDatabase db=helper.getReadableDatabase();
        List<Status> hotlist = new ArrayList<Status>();
        int size=0;
        if (!db.isOpen()) { return size; }
        String sql = "select * from " + tableName;
        for (int i = 0; i < whereSql.size(); i++) {
            if(i==0){
                sql +=" where "+ whereSql.get(i);
            }else{
                sql +=" and "+ whereSql.get(i);
            }
        }
        // The order text is appended as given after one space, so an empty string leaves the query
        // unchanged. The rows are only counted, never turned into Status objects.
        sql +=" "+order;
        Cursor cursor = db.rawQuery(sql,null);
        size=cursor.getCount();
        cursor.close();
        return size;
    }
    public static synchronized void delete(UseHelper helper, Status quiz){
        SQLiteDatabase db=helper.getWritableDatabase();
        if (!db.isOpen()) { return;}
        // Removes only the row that matches both this Status's SUB_ID and its UID.
        db.delete(tableName,"SUB_ID=? and UID=?",new String[]{String.valueOf(quiz.getSub_id()),quiz.getUid()});
    }
    public static synchronized void delete(UseHelper helper,String uid){
        SQLiteDatabase db=helper.getWritableDatabase();
        if (!db.isOpen()) { return;}
        // Removes every row belonging to the given user.
        db.delete(tableName,"UID=?",new String[]{uid});
    }
    private static synchronized void insertOrUpdate(SQLiteDatabase db,Status quiz){
        ContentValues values = getContentValues(quiz);
        // Existence is checked by counting rows with the same SUB_ID and UID, so that pair acts as
        // the row key. The id column is never put in the values, so SQLite assigns it on insert.
        String sql = "select * from " + tableName+ " where SUB_ID=? and UID=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(quiz.getSub_id()),quiz.getUid()});
        int count = cursor.getCount();
        cursor.close();
        if(count >0){
            db.update(tableName,values,"SUB_ID=? and UID=?",new String[]{String.valueOf(quiz.getSub_id()),quiz.getUid()});
        }else{
            db.insert(tableName, null, values);
        }
    }
    public static ContentValues getContentValues(Status quiz){
        ContentValues values=new ContentValues();

        // SUB_ID and SORT_ID are converted with Long.valueOf before storage. The other fields are
        // put as their getters return them.
        values.put("SUB_ID", Long.valueOf(quiz.getSub_id()));
        values.put("SORT_ID", Long.valueOf(quiz.getSort_id()));
        values.put("FLAG", quiz.getFlag());
        values.put("CORRECTCOUNT", quiz.getCorrectcount());
        values.put("ERRORCOUNT", quiz.getErrorcount());
        values.put("COLLECT", quiz.getCollect());
        values.put("ISERROR", quiz.getIserror());
        values.put("EXAMTYPE", quiz.getExamtype());
        values.put("TIMESTAMP", quiz.getTimestamp());
        values.put("UID", quiz.getUid());
        return values;
    }
    /**
     * Each column is found by name through the cached lookups below, so the cursor must come from
     * a query that selects these columns. A name that is not found leaves its cache empty, and it
     * is looked up again on the next call.
     */
    public static synchronized Status readEntity(Cursor cursor) {
        return new Status(
                cursor.getInt(cursor.getColumnIndex(sub_id(cursor))),
                cursor.getInt(cursor.getColumnIndex(sort_id(cursor))),
                cursor.getInt(cursor.getColumnIndex(flag(cursor))),
                cursor.getInt(cursor.getColumnIndex(correctcount(cursor))),
                cursor.getInt(cursor.getColumnIndex(errorcount(cursor))),
                cursor.getInt(cursor.getColumnIndex(collect(cursor))),
                cursor.getInt(cursor.getColumnIndex(iserror(cursor))),
                cursor.getInt(cursor.getColumnIndex(examtype(cursor))),
                cursor.getString(cursor.getColumnIndex(timestamp(cursor))),
                cursor.getString(cursor.getColumnIndex(uid(cursor)))
        );
    }
    /**
     * Matches without regard to case and returns the cursor's own spelling, so asking for "sub_id"
     * on this table returns "SUB_ID". An empty string means no column matched.
     */
    private static String getColumnName(Cursor cursor,String typeName){
        for(int i=0;i<cursor.getColumnCount();i++){
            if(typeName.equalsIgnoreCase(cursor.getColumnName(i))){
                return cursor.getColumnName(i);
            }
        }
        return "";
    }
    public static String sub_id(Cursor cursor){
        // Only an empty cache triggers a scan of the cursor's columns. Once the name is set, later
        // cursors reuse it without checking it again.
        if(TextUtils.isEmpty(sub_id)){
            sub_id=getColumnName(cursor,"sub_id");
        }
        return sub_id;
    }
    public static String sort_id(Cursor cursor){
        if(TextUtils.isEmpty(sort_id)){
            sort_id=getColumnName(cursor,"sort_id");
        }
        return sort_id;
    }
    public static String flag(Cursor cursor){
        if(TextUtils.isEmpty(flag)){
            flag=getColumnName(cursor,"flag");
        }
        return flag;
    }
    public static String correctcount(Cursor cursor){
        if(TextUtils.isEmpty(correctcount)){
            correctcount=getColumnName(cursor,"correctcount");
        }
        return correctcount;
    }
    public static String errorcount(Cursor cursor){
        if(TextUtils.isEmpty(errorcount)){
            errorcount=getColumnName(cursor,"errorcount");
        }
        return errorcount;
    }
    public static String collect(Cursor cursor){
        if(TextUtils.isEmpty(collect)){
            collect=getColumnName(cursor,"collect");
        }
        return collect;
    }
    public static String iserror(Cursor cursor){
        if(TextUtils.isEmpty(iserror)){
            iserror=getColumnName(cursor,"iserror");
        }
        return iserror;
    }
    public static String examtype(Cursor cursor){
        if(TextUtils.isEmpty(examtype)){
            examtype=getColumnName(cursor,"examtype");
        }
        return examtype;
    }
    public static String timestamp(Cursor cursor){
        if(TextUtils.isEmpty(timestamp)){
            timestamp=getColumnName(cursor,"timestamp");
        }
        return timestamp;
    }
    public static String uid(Cursor cursor){
        if(TextUtils.isEmpty(uid)){
            uid=getColumnName(cursor,"uid");
        }
        return uid;
    }

}
