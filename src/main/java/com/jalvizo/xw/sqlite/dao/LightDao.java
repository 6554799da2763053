/*
 * Stores and reads question records in the LIGHT table, keyed by SUB_ID, through static methods
 * that take an OpenHelper or an open database. insertLists updates the row with the entity's
 * SUB_ID or inserts a new one, using values from getContentValues. findList and getListSize query
 * the table, and readEntity rebuilds each Light from a row via accessors that cache column names
 * in static fields shared by all calls. Public data methods are static synchronized and so
 * serialize on the class.
 */
package com.jalvizo.xw.sqlite.dao;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.jalvizo.xw.sqlite.OpenHelper;
import com.jalvizo.xw.sqlite.bean.Light;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class LightDao {

    private static final String tableName 	= "LIGHT";

    /**
     * Column names as the cursor spells them, resolved lazily by the accessors. An empty value
     * means not yet found.
     */
    public static String sub_id = "";
    public static String sort_id = "";
    public static String sub_titles = "";
    public static String opta = "";
    public static String optb = "";
    public static String optc = "";
    public static String optd = "";
    public static String answer = "";
    public static String infos = "";
    public static String jqtp = "";

    public LightDao(Context context) {
    }

    /**
     * SUB_ID is INTEGER PRIMARY KEY NOT NULL, which aliases the rowid, so each SUB_ID value names
     * exactly one row.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String sql = "CREATE TABLE " + (ifNotExists? "IF NOT EXISTS " : "") +
                "LIGHT (" +
                "SUB_ID INTEGER PRIMARY KEY NOT NULL ," +
                "SORT_ID INTEGER," +
                "SUB_TITLES TEXT," +
                "INFOS TEXT," +
                "OPTA TEXT," +
                "OPTB TEXT," +
                "OPTC TEXT," +
                "OPTD TEXT," +
                "ANSWER TEXT," +
                "JQTP TEXT);";
        db.execSQL(sql);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "LIGHT";
        db.execSQL(sql);
    }
    /**
     * 插入或更新多条记录
     */
    public static synchronized void insertLists(OpenHelper helper, List<Light> lists) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!db.isOpen()) {
            return;
        }
        for (int i = 0; i < lists.size(); i++) {
            insertOrUpdate(db,lists.get(i));
        }
    }
    /**
     * 获取记录总数
     */
    public static synchronized int getListSize(OpenHelper helper) {
        // Counts every row by opening a full-table cursor. A closed database yields 0.
        SQLiteDatabase db = helper.getReadableDatabase();
        if (!db.isOpen()) {
            return 0;
        }

        Cursor cursor = db.rawQuery("select * from "+tableName, null);
        int size = cursor.getCount();
        cursor.close();
        return size;
    }
    /**
     * Each condition string is inserted into the SQL verbatim: the first after " where ", the rest
     * after " and ". An empty list returns the whole table.
     */
    public static synchronized List<Light> findList(OpenHelper helper, List<String> lists) {
        SQLiteDatabase db = helper.getReadableDatabase();
        List<Light> list = new ArrayList<>();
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
     * Looks up by SUB_ID; a match is updated with every column, and otherwise a new row is
     * inserted carrying the entity's SUB_ID.
     */
    private static synchronized void insertOrUpdate(SQLiteDatabase db, Light entity) {
        ContentValues values = getContentValues(entity);
        Cursor cursor = db.rawQuery("select * from "+tableName+" where SUB_ID = ? ",new String[]{entity.getSub_id()+""});
        int count = cursor.getCount();
        cursor.close();
        if(count>0) {//有
            db.update(tableName, values, "SUB_ID=?", new String[]{String.valueOf(entity.getSub_id())});
        }else{//没有
            db.insert(tableName, null, values);
        }
    }

    /**
     * SUB_ID is written as well, so an insert keeps the caller's key and an update rewrites it to
     * the same value.
     */
    public static ContentValues getContentValues(Light entity){
        ContentValues values = new ContentValues();
        values.put("SUB_ID",Long.valueOf(entity.getSub_id()));
        values.put("SORT_ID",Long.valueOf(entity.getSort_id()));
        values.put("SUB_TITLES",entity.getSub_titles());
        values.put("INFOS",entity.getInfos());
        values.put("OPTA",entity.getOpta());
        values.put("OPTB",entity.getOptb());
        values.put("OPTC",entity.getOptc());
        values.put("OPTD",entity.getOptd());
        values.put("ANSWER",entity.getAnswer());
        values.put("JQTP",entity.getJqtp());
        return values;
    }
    /**
     * Arguments follow the Light constructor, where INFOS comes fourth. Columns are looked up by
     * name, so this need not match their position in the table.
     */
    public synchronized static Light readEntity(Cursor cursor) {
        return new Light(
                cursor.getInt(cursor.getColumnIndex(sub_id(cursor))),
                cursor.getInt(cursor.getColumnIndex(sort_id(cursor))),
                cursor.getString(cursor.getColumnIndex(sub_titles(cursor))),
                cursor.getString(cursor.getColumnIndex(infos(cursor))),
                cursor.getString(cursor.getColumnIndex(opta(cursor))),
                cursor.getString(cursor.getColumnIndex(optb(cursor))),
                cursor.getString(cursor.getColumnIndex(optc(cursor))),
                cursor.getString(cursor.getColumnIndex(optd(cursor))),
                cursor.getString(cursor.getColumnIndex(answer(cursor))),
                cursor.getString(cursor.getColumnIndex(jqtp(cursor)))
        );
    }
    /**
     * Returns the first column whose name equals columnName ignoring case, spelled as the cursor
     * has it, or an empty string if none matches.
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
     * Scans only while the cached name is empty and reuses it afterwards, ignoring the cursor
     * argument. Every accessor below does the same.
     */
    public static String sub_id(Cursor cursor){
        if(TextUtils.isEmpty(sub_id)){
            sub_id = getColumnName(cursor,"sub_id");
        }
        return sub_id;
    }
    public static String sort_id(Cursor cursor){
        if(TextUtils.isEmpty(sort_id)){
            sort_id = getColumnName(cursor,"sort_id");
        }
        return sort_id;
    }
    public static String sub_titles(Cursor cursor){
        if(TextUtils.isEmpty(sub_titles)){
            sub_titles = getColumnName(cursor,"sub_titles");
        }
        return sub_titles;
    }
    public static String opta(Cursor cursor){
        if(TextUtils.isEmpty(opta)){
            opta = getColumnName(cursor,"opta");
        }
        return opta;
    }
    public static String optb(Cursor cursor){
        if(TextUtils.isEmpty(optb)){
            optb = getColumnName(cursor,"optb");
        }
        return optb;
    }
    public static String optc(Cursor cursor){
        if(TextUtils.isEmpty(optc)){
            optc = getColumnName(cursor,"optc");
        }
        return optc;
    }
    public static String optd(Cursor cursor){
        if(TextUtils.isEmpty(optd)){
            optd = getColumnName(cursor,"optd");
        }
        return optd;
    }
    public static String answer(Cursor cursor){
        if(TextUtils.isEmpty(answer)){
            answer = getColumnName(cursor,"answer");
        }
        return answer;
    }
    public static String infos(Cursor cursor){
        if(TextUtils.isEmpty(infos)){
            infos = getColumnName(cursor,"infos");
        }
        return infos;
    }
    public static String jqtp(Cursor cursor){
        if(TextUtils.isEmpty(jqtp)){
            jqtp = getColumnName(cursor,"jqtp");
        }
        return jqtp;
    }
}
