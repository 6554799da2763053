/*
 * Stores Exercise records in the EXERCISEMO table of a WCDB database obtained from a UseHelper.
 * Writes go through insertOrUpdate, which chooses update or insert by the _id column, and through
 * getContentValues. Reads build a SQL string from condition fragments supplied by the caller and
 * turn each row into an Exercise with readEntity. readEntity finds column names through the static
 * name fields, which keep the spelling found on the first cursor that has each column. The public
 * data methods are static synchronized, so they run one at a time on the class lock.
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

public class ExerciseMoDb {
    private static final String tableName="EXERCISEMO";

    public ExerciseMoDb(Context ctx){
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Column names here are upper case. The lookups in readEntity match them ignoring case, so
        // the cached names become these spellings.
        String sql = "CREATE TABLE " + (ifNotExists? "IF NOT EXISTS " : "") + "EXERCISEMO" +" (" +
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
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "EXERCISEMO";
        db.execSQL(sql);
    }


    /**
     * Each element is written on its own by insertOrUpdate, with no surrounding transaction; an
     * empty list writes nothing.
     */
    public synchronized static void insertLists(UseHelper helper, List<Exercise> dhs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if(!db.isOpen()){
            return;
        }
        for(int i=0;i<dhs.size();i++){
            insertOrUpdate(db, dhs.get(i));
        }
    }

    public synchronized static int getListSize(UseHelper helper ) {
        SQLiteDatabase db = helper.getReadableDatabase();
        if(!db.isOpen()){
            return 0;
        }
        // Counts by loading every row into a cursor and reading getCount().
        String str = "select * from EXERCISEMO";
        Cursor sc = db.rawQuery(str, null);
        int size=sc.getCount();
        sc.close();
        return size;
    }

    public synchronized static List<Exercise> findList(UseHelper helper , List<String> cons) {
        SQLiteDatabase db = helper.getReadableDatabase();
        List<Exercise> dbs = new ArrayList<>();
        if(!db.isOpen()){
            return dbs;
        }
        String str = "select * from EXERCISEMO";

        // Fragments are joined as they are: the first after WHERE, the rest with AND. For example,
        // ["SUBID=3", "RESULT=1"] gives select * from EXERCISEMO where SUBID=3 and RESULT=1. An
        // empty list returns every row. Values inside the fragments are not bound as parameters,
        // so each fragment must already be valid SQL.
        for(int i=0;i<cons.size();i++){
            if(i==0){
                str+=" where "+cons.get(i);
            }else{
                str+=" and "+cons.get(i);
            }
        }

        Cursor sc = db.rawQuery(str, null);
        while(sc.moveToNext()){
            dbs.add(readEntity(sc));
        }
        sc.close();
        return dbs;
    }

    public synchronized static Map<String,Exercise> findListMap(UseHelper helper , List<String> cons) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Map<String,Exercise> dbs = new HashMap<>();
        if(!db.isOpen()){
            return dbs;
        }
        String str = "select * from EXERCISEMO";
        for(int i=0;i<cons.size();i++){
            if(i==0){
                str+=" where "+cons.get(i);
            }else{
                str+=" and "+cons.get(i);
            }
        }
        Cursor sc = db.rawQuery(str, null);
        while(sc.moveToNext()){
            Exercise exercise=readEntity(sc);
            // Keyed by the sub id as a string. Rows that share a SUBID overwrite one another, so
            // the last row read wins.
            dbs.put(""+exercise.getSubId(),exercise);
        }
        sc.close();
        return dbs;
    }

    public synchronized static int findListSize(UseHelper helper , List<String> cons,String pageSql) {
        SQLiteDatabase db = helper.getReadableDatabase();
        List<Exercise> dbs = new ArrayList<>();
        if(!db.isOpen()){
            return 0;
        }
        String str = "select * from EXERCISEMO";
        for(int i=0;i<cons.size();i++){
            if(i==0){
                str+=" where "+cons.get(i);
            }else{
                str+=" and "+cons.get(i);
            }
        }
        // pageSql goes after the conditions, for example "limit 10 offset 20". The result is the
        // number of rows that clause leaves, not the table total.
        str+=(" "+pageSql);
        Cursor sc = db.rawQuery(str, null);
        int size=sc.getCount();
        sc.close();
        return size;
    }

    public synchronized static void delete(UseHelper helper,Exercise dh) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if(!db.isOpen()){
            return;
        }
        // Removes every row with this exercise's SUBID, which may be more than one row.
        db.delete("EXERCISEMO", "SUBID=?", new String[]{String.valueOf(dh.getSubId())});
    }

    public synchronized static void delete(UseHelper helper,List<Exercise> listDb) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if(!db.isOpen()){
            return;
        }
        for(int i=0;i<listDb.size();i++){
            // Unlike the single-entity overload, this one deletes by _id, with one statement per
            // entity.
            db.delete("EXERCISEMO", "_id=?", new String[]{String.valueOf(listDb.get(i).getId())});
        }
    }

    public synchronized static void delete(UseHelper helper,String dh) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if(!db.isOpen()){
            return;
        }
        // Removes all rows stored under this UID.
        db.delete("EXERCISEMO", "UID=?", new String[]{dh});
    }

    public synchronized static void deleteAll(UseHelper helper ) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if(!db.isOpen()){
            return;
        }
        db.execSQL("delete from EXERCISEMO");
    }


    /**
     * Called only from insertLists while the class lock is already held; the lock is reentrant.
     * The existence check counts rows with the same _id, then either overwrites that row or
     * inserts a new one that keeps the given _id.
     */
    private synchronized static void insertOrUpdate(SQLiteDatabase db, Exercise entity) {
        ContentValues cv = getContentValues(entity);
        String sql="select * from EXERCISEMO where _id = ? ";
        Cursor cu=db.rawQuery(sql, new String[]{String.valueOf(entity.getId())});
        int count=cu.getCount();
        cu.close();
        if(count>0){
            db.update("EXERCISEMO", cv, "_id=?", new String[]{String.valueOf(entity.getId())});
        }else{
            db.insert("EXERCISEMO", null, cv);
        }
    }

    /**
     * Includes _id, so an insert stores the entity's own id instead of leaving the choice to
     * SQLite.
     */
    public static ContentValues getContentValues(Exercise entity) {
        ContentValues cv = new ContentValues();
        cv.put("_id", entity.getId());
        cv.put("SUBID", entity.getSubId());
        cv.put("SORTID", entity.getSortId());
        cv.put("EXAMTYPE", entity.getExamType());
        cv.put("ANSWER", entity.getAnswer());
        cv.put("RESULT", entity.getResult());
        cv.put("DOTIME", entity.getDoTime());
        cv.put("UID", entity.getUid());
        return cv;
    }

    /**
     * Each column name comes from the cached lookup below, and getColumnIndex then turns it into a
     * position in this cursor.
     */
    public synchronized static Exercise readEntity(Cursor cu) {
        Exercise dh=new Exercise(
                cu.getInt(cu.getColumnIndex(_id(cu))),
                cu.getInt(cu.getColumnIndex(subId(cu))),
                cu.getInt(cu.getColumnIndex(sortId(cu))),
                cu.getInt(cu.getColumnIndex(examType(cu))),
                cu.getString(cu.getColumnIndex(answer(cu))),
                cu.getInt(cu.getColumnIndex(result(cu))),
                cu.getString(cu.getColumnIndex(doTime(cu))),
                cu.getString(cu.getColumnIndex(uid(cu)))
        );
        return dh;
    }

    /**
     * A shared cache of column spellings, one per field, filled lazily by the methods below and
     * reused for every later cursor. An empty string means the column has not been looked up yet
     * or was not found.
     */
    public static  String _id="",subId="",sortId="",examType="",answer="",result="",doTime="",uid="";
    /**
     * Returns the cursor's own spelling of the column whose name matches name ignoring case. For
     * example, "subId" matches "SUBID" and returns "SUBID". Returns an empty string when no column
     * matches.
     */
    private static String getColumnName(Cursor cu,String name){
        for(int i=0;i<cu.getColumnCount();i++){
            if(name.equalsIgnoreCase(cu.getColumnName(i))){
                return cu.getColumnName(i);
            }
        }
        return "";
    }
    /**
     * Each accessor searches only while its cached value is empty. A miss is retried on the next
     * cursor, and a hit is never looked up again.
     */
    public static String _id(Cursor cu){
        if(TextUtils.isEmpty(_id)){
            _id=getColumnName(cu,"_id");
        }
        return _id;
    }
    public static String subId(Cursor cu){
        if(TextUtils.isEmpty(subId)){
            subId=getColumnName(cu,"subId");
        }
        return subId;
    }
    public static String sortId(Cursor cu){
        if(TextUtils.isEmpty(sortId)){
            sortId=getColumnName(cu,"sortId");
        }
        return sortId;
    }
    public static String examType(Cursor cu){
        if(TextUtils.isEmpty(examType)){
            examType=getColumnName(cu,"examType");
        }
        return examType;
    }
    public static String answer(Cursor cu){
        if(TextUtils.isEmpty(answer)){
            answer=getColumnName(cu,"answer");
        }
        return answer;
    }
    public static String result(Cursor cu){
        if(TextUtils.isEmpty(result)){
            result=getColumnName(cu,"result");
        }
        return result;
    }
    public static String doTime(Cursor cu){
        if(TextUtils.isEmpty(doTime)){
            doTime=getColumnName(cu,"doTime");
        }
        return doTime;
    }
    public static String uid(Cursor cu){
        if(TextUtils.isEmpty(uid)){
            uid=getColumnName(cu,"uid");
        }
        return uid;
    }

}
