/*
 * Records per-user statistics for each question in the STATUS table, with one logical row per
 * SUB_ID and UID pair: flag, correct and error counts, collect and is-error markers, exam type and
 * a timestamp. Status objects go through getContentValues into insertOrUpdate, which updates the
 * pair's row or inserts one. Readers assemble a select from AND-joined raw condition fragments and
 * rebuild Status objects with readEntity, returning a list, a map keyed by SUB_ID, the last match
 * or a row count. The column names used by readEntity are cached in the public static fields from
 * the first cursor read.
 */
package com.jalvizo.xw.sqlite.dao;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.jalvizo.xw.sqlite.OpenHelper;
import com.jalvizo.xw.sqlite.bean.Status;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 个人统计数据库
 * 
 *
 */
public class StatusDao {
	private static final String tableName = "STATUS";
	/**
	 * Cursor column names cached by the accessor methods. All start empty and are filled the first
	 * time readEntity reads each column.
	 */
	public static String sub_id = "";
	public static String sort_id = "";
	public static String flag = "";
	public static String correctcount = "";
	public static String errorcount = "";
	public static String collect = "";
	public static String iserror = "";
	public static String examtype = "";
	public static String timestamp = "";
	public static String uid = "";	
	public StatusDao(Context context) {
	}
	/** 
	 * 表的初始化工作
	 * @param db
	 * @param ifNotExists
	 */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists){   
		// id is only the physical key. Rows are identified by SUB_ID together with UID, and
		// because the schema has no unique constraint on that pair, one row per pair depends on
		// writes going through insertOrUpdate.
		String sql = "CREATE TABLE "+(ifNotExists ? "IF NOT EXISTS " : "")+tableName+" (" 
				+"id INTEGER PRIMARY KEY ASC ," //ID
				+"SUB_ID INTEGER," //试题ID
				+"SORT_ID INTEGER," //科目ID
				+"FLAG INTEGER," //标记标志
				+"CORRECTCOUNT INTEGER," //正确次数
				+"ERRORCOUNT INTEGER," //错误次数
				+"COLLECT INTEGER," //收藏
				+"ISERROR INTEGER," //是否错题
				+"EXAMTYPE INTEGER," //考试类型
				+"TIMESTAMP TEXT," //时间戳
				+"UID TEXT)"; //用户ID
				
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
	public synchronized static void insertLists(OpenHelper sqldb, List<Status> Sorts){
		SQLiteDatabase db=sqldb.getWritableDatabase();
		if(!db.isOpen()){
			return;
		}
		// Each item is checked and written separately under the class lock, which insertOrUpdate
		// re-enters.
		for(int i=0;i<Sorts.size();i++){
			insertOrUpdate(db, Sorts.get(i));
		}
	}
	
	/**
	 * 获取表中满足条件的数据
	 * @param sqldb
	 * @param WhereCause
	 * @return
	 */
	public synchronized static List<Status> findList(OpenHelper sqldb, List<String> WhereCause){
		SQLiteDatabase db=sqldb.getReadableDatabase();
		List<Status> list=new ArrayList<Status>();
		if(!db.isOpen()){
			return list;
		}
		String sql="select * from "+tableName;
		// Fragments are joined in order with where, then and. For ["UID='u1'", "ISERROR=1"] the
		// query is select * from STATUS where UID='u1' and ISERROR=1, and an empty list reads the
		// whole table.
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
	public synchronized static Map<String,Status> findListMap(OpenHelper sqldb, List<String> WhereCause){
		SQLiteDatabase db=sqldb.getReadableDatabase();
		Map<String,Status> list=new HashMap<String, Status>();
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
			Status tmp = readEntity(cursor);
			// Keyed by SUB_ID as text, e.g. 42 becomes "42". When the conditions do not restrict
			// UID, rows from different users with the same SUB_ID collide and the one read last is
			// kept.
			list.put(tmp.getSub_id()+"", tmp);
		}
		cursor.close();
		return list;
	}

	/**
	 * 获取表中满足条件的最后一条数据
	 * @param sqldb
	 * @param WhereCause
	 * @return
	 */
	public synchronized static Status findObj(OpenHelper sqldb, List<String> WhereCause){
		SQLiteDatabase db=sqldb.getReadableDatabase();
		if(!db.isOpen()){
			return null;
		}
		Status tmp = null;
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
			// Keeps overwriting tmp, so the result is the cursor's last row, or null when nothing
			// matches.
			tmp = readEntity(cursor);
		}
		cursor.close();
		return tmp;
	}
	
	
	
	/**
	 * 获取表中满足条件的数据条数
	 * @param sqldb
	 * @param WhereCause
	 * @param lastSql 追加在条件之后的语句
	 * @return
	 */
	public synchronized static int findListSize(OpenHelper sqldb, List<String> WhereCause,String lastSql){
		SQLiteDatabase db=sqldb.getReadableDatabase();
		new ArrayList<Integer>();
		if(!db.isOpen()){
			return 0;
		}
		String sql="select * from "+tableName;
		for(int i=0;i<WhereCause.size();i++){
			if(i==0){
				sql+=" where "+WhereCause.get(i);
			}else{
				sql+=" and "+WhereCause.get(i);
			}
		}
		// lastSql is appended verbatim after the conditions, and the result is the cursor's row
		// count. With ["UID='u1'"] and "group by SUB_ID" the query is select * from STATUS where
		// UID='u1' group by SUB_ID, which counts distinct SUB_IDs rather than rows. An empty
		// lastSql only adds a trailing space.
		sql = sql+" "+lastSql;
		Cursor cursor = db.rawQuery(sql, null);
		int count =  cursor.getCount();
		cursor.close();
		return count;
	}
	
	
	
	/**
	 * 删除表中的单条数据
	 * @param sqldb
	 * @param quiz
	 */
	public synchronized static void delete(OpenHelper sqldb, Status quiz){
		SQLiteDatabase db=sqldb.getWritableDatabase();
		if(!db.isOpen()){
			return;
		}
		// Removes only rows that match both the given SUB_ID and UID.
		db.delete(tableName, "SUB_ID=? and UID=?", new String[]{String.valueOf(quiz.getSub_id()),quiz.getUid()});
	}
	
	/**
	 * 删除指定用户的全部数据
	 * @param sqldb
	 * @param uid
	 */
	public synchronized static void delete(OpenHelper sqldb, String uid){
		SQLiteDatabase db=sqldb.getWritableDatabase();
		if(!db.isOpen()){
			return;
		}
		// Removes every row for this UID, across all questions and sorts.
		db.delete(tableName, "UID=?", new String[]{uid});
	}
	
	
	
	/**
	 * 插入或更新到数据库
	 * @param db
	 * @param quiz
	 */
	private synchronized static void insertOrUpdate(SQLiteDatabase db,Status quiz){
		ContentValues values=getContentValues(quiz);
		// Looks up the existing row by the SUB_ID and UID pair and closes the cursor before
		// writing. A count above zero means every matching row is rewritten with the full set of
		// values.
		String sql="select * from "+tableName+" where SUB_ID=? and UID=?";
		Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(quiz.getSub_id()),quiz.getUid()});
		int count=cursor.getCount();
		cursor.close();
		if(count>0){
			db.update(tableName, values,"SUB_ID=? and UID=?", new String[]{String.valueOf(quiz.getSub_id()),quiz.getUid()});
		}else{
			db.insert(tableName, null, values);
		}
	}
	
	/**
	 * 将实体转换成键值对
	 * @param quiz
	 * @return
	 */
	public static ContentValues getContentValues(Status quiz){
		ContentValues contents=new ContentValues();
		contents.put("SUB_ID", quiz.getSub_id());
		contents.put("SORT_ID", quiz.getSort_id());
		contents.put("FLAG", quiz.getFlag());
		contents.put("CORRECTCOUNT", quiz.getCorrectcount());
		contents.put("ERRORCOUNT", quiz.getErrorcount());
		contents.put("COLLECT", quiz.getCollect());
		contents.put("ISERROR", quiz.getIserror());
		contents.put("EXAMTYPE", quiz.getExamtype());
		contents.put("TIMESTAMP", quiz.getTimestamp());
		contents.put("UID", quiz.getUid());
		return contents;
	}
	
	/**
	 * 将游标转换成实体
	 * @param cursor
	 * @return
	 */
	public synchronized static Status readEntity(Cursor cursor){
		// Values are passed by position, so the order must match the Status constructor's
		// parameters. Each column index comes from the cached name for that column.
		Status quiz=new Status(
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
		return quiz;
	}
	
	/**
	 * Matches the key case-insensitively and returns the cursor's spelling, so correctcount yields
	 * CORRECTCOUNT. Returns an empty string when nothing matches, so the caller's cache stays
	 * empty and is searched again on the next call.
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
	 * Looks the name up once and then serves it from the static field. Every accessor below
	 * follows the same pattern for its own column.
	 */
	public static String sub_id(Cursor cursor) {
		if(TextUtils.isEmpty(StatusDao.sub_id)){
			StatusDao.sub_id=getColumnName(cursor,"sub_id");
		}
		return StatusDao.sub_id;
	}
	public static String sort_id(Cursor cursor) {
		if(TextUtils.isEmpty(StatusDao.sort_id)){
			StatusDao.sort_id=getColumnName(cursor,"sort_id");
		}
		return StatusDao.sort_id;
	}
	public static String flag(Cursor cursor) {
		if(TextUtils.isEmpty(StatusDao.flag)){
			StatusDao.flag=getColumnName(cursor,"flag");
		}
		return StatusDao.flag;
	}		
	public static String correctcount(Cursor cursor) {
		if(TextUtils.isEmpty(StatusDao.correctcount)){
			StatusDao.correctcount=getColumnName(cursor,"correctcount");
		}
		return StatusDao.correctcount;
	}	
	public static String errorcount(Cursor cursor) {
		if(TextUtils.isEmpty(StatusDao.errorcount)){
			StatusDao.errorcount=getColumnName(cursor,"errorcount");
		}
		return StatusDao.errorcount;
	}	
	public static String collect(Cursor cursor) {
		if(TextUtils.isEmpty(StatusDao.collect)){
			StatusDao.collect=getColumnName(cursor,"collect");
		}
		return StatusDao.collect;
	}	
	public static String iserror(Cursor cursor) {
		if(TextUtils.isEmpty(StatusDao.iserror)){
			StatusDao.iserror=getColumnName(cursor,"iserror");
		}
		return StatusDao.iserror;
	}
	public static String examtype(Cursor cursor) {
		if(TextUtils.isEmpty(StatusDao.examtype)){
			StatusDao.examtype=getColumnName(cursor,"examtype");
		}
		return StatusDao.examtype;
	}	
	public static String timestamp(Cursor cursor) {
		if(TextUtils.isEmpty(StatusDao.timestamp)){
			StatusDao.timestamp=getColumnName(cursor,"timestamp");
		}
		return StatusDao.timestamp;
	}	
	public static String uid(Cursor cursor) {
		if(TextUtils.isEmpty(StatusDao.uid)){
			StatusDao.uid=getColumnName(cursor,"uid");
		}
		return StatusDao.uid;
	}	
}
