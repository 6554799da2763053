/*
 * Stores listening playback records in the LISTEN table, with one logical row per SUB_ID and UID
 * pair. Writers pass Quiz objects through getContentValues into insertOrUpdate, which updates the
 * row for that pair or inserts a new one. Readers build a select from AND-joined conditions and
 * turn each cursor row back into a Quiz with readEntity. readEntity finds its columns by names
 * cached in the public static fields, filled from the first cursor it reads and shared by every
 * later read.
 */
package com.jalvizo.xw.sqlite.dao;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.jalvizo.xw.sqlite.OpenHelper;
import com.jalvizo.xw.sqlite.bean.Quiz;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 听力播放记录
 * 
 *
 */
public class ListenDao {
	public static final String tableName = "LISTEN";
	/**
	 * Cached cursor column names. Each starts empty, is set the first time readEntity resolves
	 * that column, and is then reused for every later cursor.
	 */
	public static String sub_id = "";
	public static String sort_id = "";
	public static String play_count = "";
	public static String play_time = "";
	public static String uid = "";
	public ListenDao(Context context) {
	}
	/** 
	 * 表的初始化工作
	 * @param db
	 * @param ifNotExists
	 */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists){   
		// The id column is only a row key. The methods here match rows by SUB_ID and UID instead,
		// and the schema puts no unique constraint on that pair, so one row per pair holds only
		// while writes go through insertOrUpdate.
		String sql = "CREATE TABLE "+(ifNotExists ? "IF NOT EXISTS " : "")+tableName+" (" 
				+"id INTEGER PRIMARY KEY ASC ," //ID
				+"SUB_ID INTEGER," //试题ID
				+"SORT_ID INTEGER," //科目ID
				+"PLAY_COUNT INTEGER," //播放次数
				+"PLAY_TIME TEXT," //播放时间
				+"UID TEXT);"; //用户ID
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
	public synchronized static void insertLists(OpenHelper sqldb, List<Quiz> Sorts){
		SQLiteDatabase db=sqldb.getWritableDatabase();
		if(!db.isOpen()){
			return;
		}
		// Each element runs its own select and then an update or insert. insertOrUpdate is also
		// synchronized on the class, and it re-enters the lock this method already holds.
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
		// The count comes from loading every row through a cursor, not from a COUNT query.
		int count=cursor.getCount();
		cursor.close();
		return count;
	}
	
	/**
	 * 获取表中满足条件的数据
	 * @param sqldb
	 * @param WhereCause
	 * @return
	 */
	public synchronized static List<Quiz> findList(OpenHelper sqldb, List<String> WhereCause){
		SQLiteDatabase db=sqldb.getReadableDatabase();
		List<Quiz> list=new ArrayList<Quiz>();
		if(!db.isOpen()){
			return list;
		}
		String sql="select * from "+tableName;
		// Conditions are raw SQL fragments pasted in order: the first follows where, the rest
		// follow and. For ["UID='7'", "SORT_ID=3"] the query is select * from LISTEN where UID='7'
		// and SORT_ID=3, and an empty list selects every row.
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
	 * 获取表中满足条件的数据，以SUB_ID为键
	 * @param sqldb
	 * @param WhereCause
	 * @return
	 */
	public synchronized static Map<String,Quiz> findListMap(OpenHelper sqldb, List<String> WhereCause){
		SQLiteDatabase db=sqldb.getReadableDatabase();
		Map<String,Quiz> list=new HashMap<String, Quiz>();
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
			Quiz tmp = readEntity(cursor);
			// The key is SUB_ID as decimal text, so 15 becomes "15". When rows for different UIDs
			// share a SUB_ID, the row read later replaces the earlier one.
			list.put(tmp.getSub_id()+"", tmp);
		}
		cursor.close();
		return list;
	}

	
	
	
	
	/**
	 * 删除表中的单条数据
	 * @param sqldb
	 * @param quiz
	 */
	public synchronized static void delete(OpenHelper sqldb, Quiz quiz){
		SQLiteDatabase db=sqldb.getWritableDatabase();
		if(!db.isOpen()){
			return;
		}
		db.delete(tableName, "SUB_ID=? and UID=?", 
				new String[]{String.valueOf(quiz.getSub_id()),quiz.getUid()});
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
		db.execSQL("delete from "+tableName);
	}
	
	/**
	 * 插入或更新到数据库
	 * @param db
	 * @param quiz
	 */
	private synchronized static void insertOrUpdate(SQLiteDatabase db,Quiz quiz){
		ContentValues values=getContentValues(quiz);
		// Existence is tested by counting rows for the SUB_ID and UID pair, and the cursor is
		// closed before any write. If several rows share the pair, the update rewrites all of
		// them.
		String sql="select * from "+tableName+" where SUB_ID=? and UID=?";
		Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(quiz.getSub_id()),quiz.getUid()});
		int count=cursor.getCount();
		cursor.close();
		if(count>0){
			db.update(tableName, values,"SUB_ID=? and UID=?",
					new String[]{String.valueOf(quiz.getSub_id()),quiz.getUid()});
		}else{
			db.insert(tableName, null, values);
		}
	}
	
	/**
	 * 将实体转换成键值对
	 * @param quiz
	 * @return
	 */
	public static ContentValues getContentValues(Quiz quiz){
		ContentValues contents=new ContentValues();
		contents.put("SUB_ID", quiz.getSub_id());
		contents.put("SORT_ID", quiz.getSort_id());
		contents.put("PLAY_COUNT", quiz.getPlayCount());
		contents.put("PLAY_TIME", quiz.getPlayTime());
		contents.put("UID", quiz.getUid());
		return contents;
	}
	
	/**
	 * 将游标转换成实体
	 * @param cursor
	 * @return
	 */
	public synchronized static Quiz readEntity(Cursor cursor){
		// Arguments are passed by position, so their order must match the Quiz constructor's
		// parameters.
		Quiz quiz=new Quiz(
			cursor.getInt(cursor.getColumnIndex(sub_id(cursor))), 
			cursor.getInt(cursor.getColumnIndex(sort_id(cursor))), 
			cursor.getInt(cursor.getColumnIndex(play_count(cursor))), 
			cursor.getString(cursor.getColumnIndex(play_time(cursor))),
			cursor.getString(cursor.getColumnIndex(uid(cursor)))
		);
		return quiz;
	}
	
	/**
	 * Scans the cursor's columns case-insensitively and returns the cursor's own spelling, so the
	 * key sub_id yields SUB_ID. Returns an empty string when nothing matches, which leaves the
	 * cache field empty, so the next call scans again.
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
	 * Fills the cache on first use and returns it. The four accessors below follow the same
	 * pattern for their own columns.
	 */
	public static String sub_id(Cursor cursor) {
		if(TextUtils.isEmpty(ListenDao.sub_id)){
			ListenDao.sub_id=getColumnName(cursor,"sub_id");
		}
		return ListenDao.sub_id;
	}
	public static String sort_id(Cursor cursor) {
		if(TextUtils.isEmpty(ListenDao.sort_id)){
			ListenDao.sort_id=getColumnName(cursor,"sort_id");
		}
		return ListenDao.sort_id;
	}
	public static String play_count(Cursor cursor) {
		if(TextUtils.isEmpty(ListenDao.play_count)){
			ListenDao.play_count=getColumnName(cursor,"play_count");
		}
		return ListenDao.play_count;
	}
	public static String play_time(Cursor cursor) {
		if(TextUtils.isEmpty(ListenDao.play_time)){
			ListenDao.play_time=getColumnName(cursor,"play_time");
		}
		return ListenDao.play_time;
	}	
	public static String uid(Cursor cursor) {
		if(TextUtils.isEmpty(ListenDao.uid)){
			ListenDao.uid=getColumnName(cursor,"uid");
		}
		return ListenDao.uid;
	}	
}
