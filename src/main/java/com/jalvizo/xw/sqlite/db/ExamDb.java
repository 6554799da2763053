/*
 * Stores Examque exam records in the SQLite table EXAMQUE through static methods. Each public
 * method takes a readable or writable database from the UseHelper and returns early if that
 * database is not open. Writes turn an Examque into ContentValues, then update the row if its id
 * exists or insert it if not. Reads build a SELECT and convert each cursor row with readEntity,
 * which finds columns through static name fields filled from the first cursor seen. The static
 * synchronized methods all lock this class, so they run one at a time within it.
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

/**
 * exam
 */
public class ExamDb {
	/**
	 * Every statement below targets this table name.
	 */
	public static final String tableName = "EXAMQUE";//表名
	/**
	 * These fields cache column names as a cursor spells them; each starts empty, is filled by its
	 * same-named accessor on first use, and is then shared by all later calls and threads.
	 */
	public static String _id = "";//id
	public static String wrong = "";//错误的题 
	public static String correct = "";//正确的题 
	public static String nodone = "";//未做的题 
	public static String score = "";//分数 
	public static String time = "";//考试的日期时间戳
	public static String custtime = "";//考试的用时 
	public static String examtype = "";//考试方式
	public static String recordtype = "";//记录类型
	public static String recordenum = "";//记录类型描述 
	public static String fixid = "";//套卷考试id 
	public static String mijuanid = "";//密卷考试id 
	public static String quizs = "";//每道题的作答记录 
	public static String uid = "";//记录用户 

	/**
	 * The Context is not kept; all work goes through static members.
	 */
	public ExamDb(Context context) {

	}
	
	/**
	 * 注意替换sql
	 */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// ifNotExists adds IF NOT EXISTS, so creating an existing table does not fail.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";	
		// These locals shadow the static cache fields and hold only SQL fragments; each ends in a
		// comma except UID, which closes the column list.
		String _id = " _id "+ "INTEGER PRIMARY KEY ASC ,";//id
		String wrong = " WRONG "+ "TEXT,";//错误的题 
		String correct = " CORRECT "+ "TEXT,";//正确的题 
		String nodone = " NODONE "+ "TEXT,";//未做的题 
		String score = " SCORE "+ "INTEGER,";//分数 
		String time = " TIME "+ "TEXT,";//考试的日期时间戳
		String custtime = " CUSTTIME "+ "TEXT,";//考试的用时 
		String examtype = " EXAMTYPE "+ "INTEGER,";//考试方式
		String recordtype = " RECORDTYPE "+ "INTEGER,";//记录类型
		String recordenum = " RECORDENUM "+ "TEXT,";//记录类型描述 
		String fixid = " FIXID "+ "INTEGER,";//套卷考试id 
		String mijuanid = " MIJUANID "+ "INTEGER,";//密卷考试id 
		String quizs = " QUIZS "+ "TEXT,";//每道题的作答记录 
		String uid = " UID "+ "TEXT";//记录用户 
		// Columns appear in concatenation order; _id as INTEGER PRIMARY KEY makes each record's id
		// its row key.
		db.execSQL("CREATE TABLE " + constraint + tableName  + " (" + _id + wrong + correct + nodone + score + time + custtime
				+ examtype + recordtype + recordenum + fixid + mijuanid + quizs + uid
				+ ");");
	}

	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + tableName ;
		db.execSQL(sql);
	}	
	/**
	 * 批量插入 
	 */
	public synchronized static void insertLists(UseHelper helper, List<Examque> lists) {
		// Each element is written separately through insertOrUpdate; a closed database skips the
		// whole batch.
		SQLiteDatabase mDb = helper.getWritableDatabase();
		if (!mDb.isOpen())
			return;
		for (int i = 0; i < lists.size(); i++) {
			insertOrUpdate(mDb, lists.get(i));
		}
	}
	/**
	 * 获取表的大小 
	 */
	public synchronized static int getListSize(UseHelper helper) {
		// The count is the number of rows select * returns, so it covers the whole table.
		SQLiteDatabase mDb = helper.getReadableDatabase();
		if (!mDb.isOpen())
			return 0;
		String sql = "select * from "+tableName;
		Cursor cur = mDb.rawQuery(sql, null);
		int i =cur.getCount();
		cur.close();
		return i;
	}
	/**
	 * 批量获取  
	 */
	public synchronized static List<Examque> findList(UseHelper helper ,List<String> list) {
		// Each string is a ready-made SQL condition pasted in as written, the first after WHERE
		// and the rest after AND; ["uid='a'", "score>60"] gives select * from EXAMQUE where
		// uid='a' and score>60, and an empty list returns every row.
		SQLiteDatabase mDb = helper.getReadableDatabase();	
		List<Examque> sList = new ArrayList<Examque>();
		if (!mDb.isOpen())
			return sList;
		String sql = "select * from "+tableName;
		for (int i = 0; i < list.size(); i++) {
			if (i==0){
				sql  =sql + " where "+list.get(i);
			}else{
				sql  =sql + " and "+list.get(i);
			}
		}
		Cursor cur = mDb.rawQuery(sql, null);
		while (cur.moveToNext()) {
			sList.add(readEntity(cur));
		}
		cur.close();
		return sList;
	}
	/**
	 * 批量获取 排序 
	 */
	public synchronized static List<Examque> findList(UseHelper helper ,List<String> list,String order) {
		// Same WHERE/AND chain as above, then order is appended after one space, so it must be a
		// full clause such as order by TIME desc.
		SQLiteDatabase mDb = helper.getReadableDatabase();
		List<Examque> sList = new ArrayList<Examque>();
		if (!mDb.isOpen())
			return sList;
		String sql = "select * from "+tableName;
		for (int i = 0; i < list.size(); i++) {
			if (i==0){
				sql  =sql + " where "+list.get(i);
			}else{
				sql  =sql + " and "+list.get(i);
			}
		}
		sql  =sql + " "+order;
		Cursor cur = mDb.rawQuery(sql, null);
		while (cur.moveToNext()) {
			sList.add(readEntity(cur));
		}
		cur.close();
		return sList;
	}
	/**
	 * 清空表 
	 */
	public synchronized static void delete(UseHelper helper ) {
		// Removes every row but keeps the table.
		SQLiteDatabase mDb = helper.getWritableDatabase();
		if (!mDb.isOpen())
			return;
		String sql = "delete from "+tableName;
		mDb.execSQL(sql);
	}
	
	/**
	 * 批量删除
	 */
	public synchronized static void delete(UseHelper helper , List<Examque>list) {
		// One delete per element, matched only by getId; an id with no row deletes nothing.
		SQLiteDatabase mDb = helper.getWritableDatabase() ;
		if (!mDb.isOpen())
			return;
		for (int i=0;i<list.size();i++){
			mDb.delete(tableName,
					"_id=?",
					new String[] { String.valueOf(list.get(i).getId()) });
		}
	}
	
	/**
	 * 批量删除
	 */
	public synchronized static void delete(UseHelper helper , String uid) {
		// Removes every row whose UID equals uid; SQLite matches the column name regardless of
		// case.
		SQLiteDatabase mDb = helper.getWritableDatabase() ;
		if (!mDb.isOpen())
			return;
			mDb.delete(tableName,
					"uid=?",
					new String[] { uid });	
	}
	/**
	 * 插入单条 
	 */
	private synchronized static void insertOrUpdate(SQLiteDatabase db, Examque exam) {
		// Checks for a row with this id, then updates it or inserts a new one; an Examque with id
		// 7 updates row 7 if present, else creates it. insertLists already holds the class lock,
		// which is reentrant.
		ContentValues values = getContentValues(exam);
		Cursor cur = db.rawQuery("select * from "+tableName+" where _id = ? ", new String [] {String.valueOf(exam.getId())});
		int count = cur.getCount();
		cur.close();
	    if (count > 0) {
			db.update(tableName, values, "_id=?",
					new String[] { String.valueOf(exam.getId()) });
		} else {
			db.insert(tableName, null, values);
		}
	}
	/**
	 *放入 
	 */
	public static ContentValues getContentValues(Examque exam) {
		// Keys are the upper-case column names from createTable; _id and TIME are boxed as Long.
		ContentValues values = new ContentValues();
		values.put("_id", Long.valueOf(exam.getId()));
		values.put("WRONG", exam.getErrorExam());
		values.put("CORRECT", exam.getRightExam());
		values.put("NODONE", exam.getNotDoneExam());
		values.put("SCORE", exam.getExamScore());
		values.put("TIME", Long.valueOf(exam.getStartTimestamp()));
		values.put("CUSTTIME", exam.getDoTime());
		values.put("EXAMTYPE", exam.getExamType());
		values.put("RECORDTYPE", exam.getRecordType());
		values.put("RECORDENUM", exam.getRecordTypeEnum());
		values.put("FIXID", exam.getSubFixId());
		values.put("MIJUANID", exam.getKaoQianMiJuanId());
		values.put("QUIZS", exam.getItemList());
		values.put("UID", exam.getUid());
		return values;
	}
	/**
	 * 读取 
	 */
	public synchronized static Examque readEntity(Cursor cur) {
		// 取数据
		long time_ = LjUtils.getLong(cur.getString(cur.getColumnIndex(time(cur))));	
		// The TIME value is read as a string and converted with LjUtils.getLong before
		// construction. The arguments must follow the Examque constructor's order.
		Examque exam = new Examque(
						cur.getLong(cur.getColumnIndex(_id(cur))),//id
						cur.getInt(cur.getColumnIndex(wrong(cur))),//错误的题 
						cur.getInt(cur.getColumnIndex(correct(cur))),//正确的题 
						cur.getInt(cur.getColumnIndex(nodone(cur))),//未做的题 
						cur.getInt(cur.getColumnIndex(score(cur))),//分数 
						time_,//考试的日期时间戳
						cur.getString(cur.getColumnIndex(custtime(cur))),//考试的用时 
						cur.getInt(cur.getColumnIndex(examtype(cur))),//考试方式
						cur.getInt(cur.getColumnIndex(recordtype(cur))),//记录类型
						cur.getString(cur.getColumnIndex(recordenum(cur))),//记录类型描述 
						cur.getInt(cur.getColumnIndex(fixid(cur))),//套卷考试id 
						cur.getInt(cur.getColumnIndex(mijuanid(cur))),//密卷考试id 
						cur.getString(cur.getColumnIndex(quizs(cur))),//每道题的作答记录 
						cur.getString(cur.getColumnIndex(uid(cur))));//记录用户 				
		return exam;
	}
	
	/**
	 * Returns the cursor's own spelling of a name matched without case, so "time" finds "TIME";
	 * returns an empty string if nothing matches.
	 */
	private static String getColumnName(Cursor cursor, String columnName) {
		for (int i = 0; i < cursor.getColumnCount(); i++) {
			// 判断字符串内容相等（忽略大小写）
			if (columnName.equalsIgnoreCase(cursor.getColumnName(i))) {
				return cursor.getColumnName(i);
			}
		}
		return "";
	}

	/**
	 * If no column matches, the field stays empty and the lookup repeats on the next call.
	 */
	public static String _id(Cursor cursor) {
		if (TextUtils.isEmpty(_id)) {
			_id = getColumnName(cursor,"_id");
		}
		return _id;
	}
	/**
	 * readEntity calls this one first, to read the timestamp.
	 */
	public static String time(Cursor cursor) {
		if (TextUtils.isEmpty(time)) {
			time = getColumnName(cursor,"time");
		}
		return time;
	}
	public static String custtime(Cursor cursor) {
		if (TextUtils.isEmpty(custtime)) {
			custtime = getColumnName(cursor,"custtime");
		}
		return custtime;
	}
	public static String examtype(Cursor cursor) {
		if (TextUtils.isEmpty(examtype)) {
			examtype = getColumnName(cursor,"examtype");
		}
		return examtype;
	}
	public static String score(Cursor cursor) {
		if (TextUtils.isEmpty(score)) {
			score = getColumnName(cursor,"score");
		}
		return score;
	}
	public static String wrong(Cursor cursor) {
		if (TextUtils.isEmpty(wrong)) {
			wrong = getColumnName(cursor,"wrong");
		}
		return wrong;
	}
	public static String correct(Cursor cursor) {
		if (TextUtils.isEmpty(correct)) {
			correct = getColumnName(cursor,"correct");
		}
		return correct;
	}
	public static String nodone(Cursor cursor) {
		if (TextUtils.isEmpty(nodone)) {
			nodone = getColumnName(cursor,"nodone");
		}
		return nodone;
	}
	public static String recordtype(Cursor cursor) {
		if (TextUtils.isEmpty(recordtype)) {
			recordtype = getColumnName(cursor,"recordtype");
		}
		return recordtype;
	}
	public static String recordenum(Cursor cursor) {
		if (TextUtils.isEmpty(recordenum)) {
			recordenum = getColumnName(cursor,"recordenum");
		}
		return recordenum;
	}
	public static String fixid(Cursor cursor) {
		if (TextUtils.isEmpty(fixid)) {
			fixid = getColumnName(cursor,"fixid");
		}
		return fixid;
	}
	public static String mijuanid(Cursor cursor) {
		if (TextUtils.isEmpty(mijuanid)) {
			mijuanid = getColumnName(cursor,"mijuanid");
		}
		return mijuanid;
	}
	public static String quizs(Cursor cursor) {
		if (TextUtils.isEmpty(quizs)) {
			quizs = getColumnName(cursor,"quizs");
		}
		return quizs;
	}
	/**
	 * Resolves UID, the last value readEntity reads.
	 */
	public static String uid(Cursor cursor) {
		if (TextUtils.isEmpty(uid)) {
			uid = getColumnName(cursor,"uid");
		}
		return uid;
	}
}
