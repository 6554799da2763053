/*
 * Keeps subject categories in the QUIZSORT table, keyed by SORT_ID, and converts them to and from
 * Quizsort objects. insertLists writes each item through insertOrUpdate, which updates the row
 * with the same SORT_ID or inserts a new one. The finders build a select from AND-joined condition
 * fragments and map rows back with readEntity, whose column names are cached in the public static
 * fields after the first lookup. The data methods return an empty list, zero or null when the
 * database is not open.
 */
package com.jalvizo.xw.sqlite.dao;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.jalvizo.xw.sqlite.OpenHelper;
import com.jalvizo.xw.sqlite.bean.Quizsort;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 科目类别
 * 
 *
 */
public class QuizsortDao {
	private static final String tableName = "QUIZSORT";
	/**
	 * Cursor column names cached by the accessors at the bottom. Each is empty until the first
	 * readEntity call and shared by every later one.
	 */
	public static String sort_id = "";
	public static String sort_name = "";
	public static String count = "";
	public QuizsortDao(Context context) {
	}
	/** 
	 * 表的初始化工作
	 * @param db
	 * @param ifNotExists
	 */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists){   
		// SORT_ID is the primary key, so inserting a second row with the same SORT_ID would
		// violate the key. insertOrUpdate checks for an existing row first so that this insert is
		// not attempted.
		String sql = "CREATE TABLE "+(ifNotExists ? "IF NOT EXISTS " : "")+tableName+" (" 
				+"SORT_ID INTEGER PRIMARY KEY NOT NULL ," //试题类别ID
				+"SORT_NAME TEXT," //试题类别名称
				+"COUNT INTEGER);"; //试题数目
				
		db.execSQL(sql);
	} 
	
	/** 
	 * 表的删除工作
	 * @param db
	 * @param ifExists
	 */
	public static void dropTable(SQLiteDatabase db, boolean ifExists){   
		String sql = "DROP TABLE "+(ifExists ? "IF EXISTS " : "")+tableName;   
		db.execSQL(sql);
	} 
	
	/**
	 * 批量插入或更新数据
	 * @param sqldb
	 * @param Sorts
	 */
	public synchronized static void insertLists(OpenHelper sqldb, List<Quizsort> Sorts){
		SQLiteDatabase db=sqldb.getWritableDatabase();
		if(!db.isOpen()){
			return;
		}
		for(int i=0;i<Sorts.size();i++){
			insertOrUpdate(db, Sorts.get(i));
		}
	}
	
	/**
	 * 获取表中数据的条数
	 * @param sqldb
	 * @return
	 */
	public synchronized static int getListSize(OpenHelper sqldb){
		SQLiteDatabase db=sqldb.getReadableDatabase();
		if(!db.isOpen()){
			return 0;
		}
		String sql="select * from "+tableName;
		Cursor cursor = db.rawQuery(sql, null);
		int count=cursor.getCount();
		cursor.close();
		return count;
	}
	
	/**
	 * 获取表中满足条件的最后一条数据
	 * @param sqldb
	 * @param WhereCause
	 * @return
	 */
	public synchronized static Quizsort findObj(OpenHelper sqldb, List<String> WhereCause){
		SQLiteDatabase db=sqldb.getReadableDatabase();
		if(!db.isOpen()){
			return null;
		}
		String sql="select * from "+tableName;
		Quizsort tmp = null;
		// Builds the same query as findList: for ["SORT_ID=4"] it becomes select * from QUIZSORT
		// where SORT_ID=4, and an empty list matches every row.
		for(int i=0;i<WhereCause.size();i++){
			if(i==0){
				sql+=" where "+WhereCause.get(i);
			}else{
				sql+=" and "+WhereCause.get(i);
			}
		}
		Cursor cursor = db.rawQuery(sql, null);
		// Each row overwrites tmp, so the result is the last row the cursor returns, or null when
		// no row matches.
		while(cursor.moveToNext()){
			tmp=readEntity(cursor);
		}
		cursor.close();
		return tmp;
	}
	
	/**
	 * 获取表中满足条件的数据
	 * @param sqldb
	 * @param WhereCause
	 * @return
	 */
	public synchronized static List<Quizsort> findList(OpenHelper sqldb, List<String> WhereCause){
		SQLiteDatabase db=sqldb.getReadableDatabase();
		List<Quizsort> list=new ArrayList<Quizsort>();
		if(!db.isOpen()){
			return list;
		}
		String sql="select * from "+tableName;
		for(int i=0;i<WhereCause.size();i++){
			if(i==0){
				sql+=" where "+WhereCause.get(i);
			}else{
				sql+=" and "+WhereCause.get(i);
			}
		}
		Cursor cursor = db.rawQuery(sql, null);
		while(cursor.moveToNext()){
			list.add(readEntity(cursor));
		}
		cursor.close();
		return list;
	}
	
	/**
	 * 删除表中的数据
	 * @param sqldb
	 */
	public synchronized static void deleteAll(OpenHelper sqldb){
		SQLiteDatabase db=sqldb.getWritableDatabase();
		if(!db.isOpen()){
			return;
		}
		// Every row is read into memory and the cursor is closed before any delete runs. Each row
		// is then removed by its own SORT_ID, so an empty table leads to no delete calls.
		List<Quizsort> Sorts=new ArrayList<Quizsort>();
		String sql="select * from "+tableName;
		Cursor cursor = db.rawQuery(sql, null);
		while(cursor.moveToNext()){
			Sorts.add(readEntity(cursor));
		}
		cursor.close();
		for(int i=0;i<Sorts.size();i++){
			db.delete(tableName, "SORT_ID=?", new String[]{String.valueOf(Sorts.get(i).getSort_id())});
		}
	}
	
	/**
	 * 插入或更新到数据库
	 * @param db
	 * @param Sort
	 */
	private synchronized static void insertOrUpdate(SQLiteDatabase db,Quizsort Sort){
		ContentValues values=getContentValues(Sort);
		String sql="select * from "+tableName+" where SORT_ID = ? ";
		Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(Sort.getSort_id())});
		// Because SORT_ID is the primary key, this count is either 0 or 1.
		int count=cursor.getCount();
		cursor.close();
		if(count>0){
			db.update(tableName, values,"SORT_ID=?",new String[]{String.valueOf(Sort.getSort_id())});
		}else{
			db.insert(tableName, null, values);
		}
	}
	
	/**
	 * 将实体转换成键值对
	 * @param quiz
	 * @return
	 */
	public static ContentValues getContentValues(Quizsort quiz){
		ContentValues contents=new ContentValues();
		contents.put("SORT_ID", quiz.getSort_id());
		contents.put("SORT_NAME", quiz.getSort_name());
		contents.put("COUNT", quiz.getCount());
		return contents;
	}
	
	/**
	 * 将游标转换成实体
	 * @param cursor
	 * @return
	 */
	public synchronized static Quizsort readEntity(Cursor cursor){
		// The constructor arguments are positional, so their order must stay aligned with the
		// Quizsort constructor.
		Quizsort quiz=new Quizsort(
				cursor.getInt(cursor.getColumnIndex(sort_id(cursor))), 
				cursor.getString(cursor.getColumnIndex(sort_name(cursor))), 
				cursor.getInt(cursor.getColumnIndex(count(cursor)))
		);
		return quiz;
	}
	
	/**
	 * Case-insensitive match returning the cursor's spelling, e.g. sort_name yields SORT_NAME.
	 * Returns an empty string when nothing matches, which keeps the cache empty so the next call
	 * searches again.
	 */
	private static String getColumnName(Cursor cursor,String key){
		for(int i=0;i<cursor.getColumnCount();i++){
			String columnname=cursor.getColumnName(i);
			if(key.equalsIgnoreCase(columnname)){
				return cursor.getColumnName(i);
			}
		}
		return "";
	}
	/**
	 * Fills the cached name on first call and returns it afterwards. The next two accessors do the
	 * same for their columns.
	 */
	public static String sort_id(Cursor cursor) {
		if(TextUtils.isEmpty(QuizsortDao.sort_id)){
			QuizsortDao.sort_id=getColumnName(cursor,"sort_id");
		}
		return QuizsortDao.sort_id;
	}
	public static String sort_name(Cursor cursor) {
		if(TextUtils.isEmpty(QuizsortDao.sort_name)){
			QuizsortDao.sort_name=getColumnName(cursor,"sort_name");
		}
		return QuizsortDao.sort_name;
	}	
	public static String count(Cursor cursor) {
		if(TextUtils.isEmpty(QuizsortDao.count)){
			QuizsortDao.count=getColumnName(cursor,"count");
		}
		return QuizsortDao.count;
	}	
}
