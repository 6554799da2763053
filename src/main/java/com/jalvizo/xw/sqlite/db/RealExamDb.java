/*
 * Keeps Examque records in the REALEXAM table of a WCDB database from a UseHelper, with helpers to
 * create and drop the table. Saves go through insertOrUpdate and getContentValues, which pick
 * update or insert by _id. Queries append condition fragments written by the caller and an
 * optional trailing clause. readEntity turns each row into an Examque using column names cached in
 * static fields. The public data methods are static synchronized and share one class lock, which
 * is separate from ExerciseMoDb's lock.
 */
package com.jalvizo.xw.sqlite.db;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.jalvizo.xw.sqlite.bean.Examque;
import com.jalvizo.xw.utils.LjUtils;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class RealExamDb {
    /**
     * Public, and used to build most of this class's SQL. Changing it renames the table for
     * create, drop, queries and deletes, but not for delete(UseHelper), which names REALEXAM
     * directly.
     */
    public static final String tableName="REALEXAM";

    public RealExamDb(Context ctx){
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // TIME is a TEXT column and readEntity turns it back into a long. QUIZS holds whatever
        // getItemList returns in a single column.
        String sql = "CREATE TABLE " + (ifNotExists? "IF NOT EXISTS " : "") + tableName +" (" +
                "_id INTEGER PRIMARY KEY ASC ," +
                "WRONG TEXT," +
                "CORRECT TEXT," +
                "NODONE TEXT," +
                "SCORE INTEGER," +
                "TIME TEXT," +
                "CUSTTIME TEXT," +
                "EXAMTYPE INTEGER," +
                "RECORDTYPE INTEGER," +
                "RECORDENUM TEXT," +
                "FIXID INTEGER," +
                "MIJUANID INTEGER," +
                "QUIZS TEXT," +
                "UID TEXT);";
        db.execSQL(sql);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + tableName;
        db.execSQL(sql);
    }

    /**
     * Writes entries one by one through insertOrUpdate, without a transaction; an empty list does
     * nothing.
     */
    public synchronized static void insertLists(UseHelper helper, List<Examque> dhs) {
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
        // Counts by loading every row and reading getCount(); returns 0 when the database is not
        // open.
        String str = "select * from "+tableName;
        Cursor sc = db.rawQuery(str, null);
        int size=sc.getCount();
        sc.close();
        return size;
    }

    public synchronized static List<Examque> findList(UseHelper helper, List<String> cons) {
        SQLiteDatabase db = helper.getReadableDatabase();
        List<Examque> dbs = new ArrayList<Examque>();
        if(!db.isOpen()){
            return dbs;
        }
        String str = "select * from "+tableName;

        // Conditions are raw SQL fragments: the first follows WHERE and later ones are joined with
        // AND. For example, ["EXAMTYPE=1", "SCORE>=90"] gives select * from REALEXAM where
        // EXAMTYPE=1 and SCORE>=90. With no conditions, every row is returned.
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

    public synchronized static List<Examque> findList(UseHelper helper, List<String> cons,String pageSql) {
        SQLiteDatabase db = helper.getReadableDatabase();
        List<Examque> dbs = new ArrayList<Examque>();
        if(!db.isOpen()){
            return dbs;
        }
        String str = "select * from "+tableName;
        for(int i=0;i<cons.size();i++){
            if(i==0){
                str+=" where "+cons.get(i);
            }else{
                str+=" and "+cons.get(i);
            }
        }
        // pageSql is appended after the conditions with a space, for example "order by _id desc
        // limit 20"; an empty string only adds a trailing space.
        str+=(" "+pageSql);
        Cursor sc = db.rawQuery(str, null);
        while(sc.moveToNext()){
            dbs.add(readEntity(sc));
        }
        sc.close();
        return dbs;
    }

    public synchronized static void delete(UseHelper helper) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if(!db.isOpen()){
            return;
        }
        // Deletes every row of the table; the table itself stays.
        db.execSQL("delete from REALEXAM");
    }

    public synchronized static void delete(UseHelper helper,List<Examque> listDb) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if(!db.isOpen()){
            return;
        }
        for(int i=0;i<listDb.size();i++){
            // One delete per entity, matched by _id.
            db.delete(tableName, "_id=?", new String[]{String.valueOf(listDb.get(i).getId())});
        }
    }

    public synchronized static void delete(UseHelper helper,String dh) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if(!db.isOpen()){
            return;
        }
        // SQLite column names are not case-sensitive, so uid here matches the UID column.
        db.delete(tableName, "uid=?", new String[]{dh});
    }

    /**
     * Reached only through insertLists, which already holds the class lock. It counts rows with
     * the entity's _id, then updates that row or inserts a new one that carries the same _id.
     */
    private synchronized static void insertOrUpdate(SQLiteDatabase db, Examque entity) {
        ContentValues cv = getContentValues(entity);
        String sql="select * from "+tableName+" where _id = ? ";
        Cursor cu=db.rawQuery(sql, new String[]{String.valueOf(entity.getId())});
        int count=cu.getCount();
        cu.close();
        if(count>0){
            db.update(tableName, cv, "_id=?", new String[]{String.valueOf(entity.getId())});
        }else{
            db.insert(tableName, null, cv);
        }
    }

    /**
     * Maps each Examque getter to its column, including _id, so inserted rows keep the entity's
     * id. Getter names differ from column names: for example, getSubFixId goes to FIXID and
     * getKaoQianMiJuanId goes to MIJUANID.
     */
    public static ContentValues getContentValues(Examque entity) {
        ContentValues cv = new ContentValues();
        cv.put("_id", entity.getId());
        cv.put("WRONG", entity.getErrorExam());
        cv.put("CORRECT", entity.getRightExam());
        cv.put("NODONE", entity.getNotDoneExam());
        cv.put("SCORE", entity.getExamScore());
        cv.put("TIME", entity.getStartTimestamp());
        cv.put("CUSTTIME", entity.getDoTime());
        cv.put("EXAMTYPE", entity.getExamType());
        cv.put("RECORDTYPE", entity.getRecordType());
        cv.put("RECORDENUM", entity.getRecordTypeEnum());
        cv.put("FIXID", entity.getSubFixId());
        cv.put("MIJUANID", entity.getKaoQianMiJuanId());
        cv.put("QUIZS", entity.getItemList());
        cv.put("UID", entity.getUid());
        return cv;
    }

    public synchronized static Examque readEntity(Cursor cu) {
        // TIME is read as a string and converted with LjUtils.getLong before the constructor call,
        // because the column is TEXT while the value is passed on as a long.
        long time= LjUtils.getLong(cu.getString(cu.getColumnIndex(time(cu))));

        // Arguments follow the constructor's positional order, so any reordering here must match
        // Examque's constructor. Each index comes from the cached column names below.
        Examque dh=new Examque(
                cu.getInt(cu.getColumnIndex(_id(cu))),
                cu.getInt(cu.getColumnIndex(wrong(cu))),
                cu.getInt(cu.getColumnIndex(correct(cu))),
                cu.getInt(cu.getColumnIndex(nodone(cu))),
                cu.getInt(cu.getColumnIndex(score(cu))),
                time,
                cu.getString(cu.getColumnIndex(custtime(cu))),
                cu.getInt(cu.getColumnIndex(examtype(cu))),
                cu.getInt(cu.getColumnIndex(recordtype(cu))),
                cu.getString(cu.getColumnIndex(recordenum(cu))),
                cu.getInt(cu.getColumnIndex(fixid(cu))),
                cu.getInt(cu.getColumnIndex(mijuanid(cu))),
                cu.getString(cu.getColumnIndex(quizs(cu))),
                cu.getString(cu.getColumnIndex(uid(cu)))
        );
        return dh;
    }

    /**
     * A column-name cache shared by every cursor this class reads, with one field per column,
     * filled lazily; empty means the column has not been found yet.
     */
    public static  String _id="",wrong="",correct="",nodone="",score="",time="",custtime="",examtype="",recordtype="",recordenum="",fixid="",mijuanid="",quizs="",uid="";
    /**
     * Returns the cursor's spelling of the column that matches name ignoring case. For example,
     * "mijuanid" returns "MIJUANID". Returns an empty string if no column matches.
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
     * Each accessor looks up its name only while the cache is empty. Once a name is found it is
     * never searched again, even for a cursor with different columns.
     */
    public static String _id(Cursor cu){
        if(TextUtils.isEmpty(_id)){
            _id=getColumnName(cu,"_id");
        }
        return _id;
    }
    public static String wrong(Cursor cu){
        if(TextUtils.isEmpty(wrong)){
            wrong=getColumnName(cu,"wrong");
        }
        return wrong;
    }
    public static String correct(Cursor cu){
        if(TextUtils.isEmpty(correct)){
            correct=getColumnName(cu,"correct");
        }
        return correct;
    }
    public static String nodone(Cursor cu){
        if(TextUtils.isEmpty(nodone)){
            nodone=getColumnName(cu,"nodone");
        }
        return nodone;
    }
    public static String score(Cursor cu){
        if(TextUtils.isEmpty(score)){
            score=getColumnName(cu,"score");
        }
        return score;
    }
    public static String time(Cursor cu){
        if(TextUtils.isEmpty(time)){
            time=getColumnName(cu,"time");
        }
        return time;
    }
    public static String custtime(Cursor cu){
        if(TextUtils.isEmpty(custtime)){
            custtime=getColumnName(cu,"custtime");
        }
        return custtime;
    }
    public static String examtype(Cursor cu){
        if(TextUtils.isEmpty(examtype)){
            examtype=getColumnName(cu,"examtype");
        }
        return examtype;
    }
    public static String recordtype(Cursor cu){
        if(TextUtils.isEmpty(recordtype)){
            recordtype=getColumnName(cu,"recordtype");
        }
        return recordtype;
    }
    public static String recordenum(Cursor cu){
        if(TextUtils.isEmpty(recordenum)){
            recordenum=getColumnName(cu,"recordenum");
        }
        return recordenum;
    }
    public static String fixid(Cursor cu){
        if(TextUtils.isEmpty(fixid)){
            fixid=getColumnName(cu,"fixid");
        }
        return fixid;
    }
    public static String mijuanid(Cursor cu){
        if(TextUtils.isEmpty(mijuanid)){
            mijuanid=getColumnName(cu,"mijuanid");
        }
        return mijuanid;
    }
    public static String quizs(Cursor cu){
        if(TextUtils.isEmpty(quizs)){
            quizs=getColumnName(cu,"quizs");
        }
        return quizs;
    }
    public static String uid(Cursor cu){
        if(TextUtils.isEmpty(uid)){
            uid=getColumnName(cu,"uid");
        }
        return uid;
    }

}
