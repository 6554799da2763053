/*
 * Maps Examque beans to and from the EXAMQUE table through a WCDB SQLiteDatabase taken from an
 * OpenHelper, keyed on the _id column. The public synchronized statics get the database from the
 * helper and skip their work when it is not open. createTable and dropTable instead take a
 * database the caller already has. Writes go through insertOrUpdate, which checks for an existing
 * _id before choosing update or insert. Queries build a where clause from caller strings,
 * optionally followed by a trailing clause, and turn rows into beans with readEntity using column
 * names cached in static fields.
 */
package com.jalvizo.xw.sqlite.dao;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.jalvizo.xw.sqlite.OpenHelper;
import com.jalvizo.xw.sqlite.bean.Examque;
import com.jalvizo.xw.utils.LjUtils;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ExamqueDao {
	public static final String tableName = "EXAMQUE";

	public ExamqueDao(Context context) {
	}

	/**
	 * _id is an ascending INTEGER primary key. TIME is declared TEXT while getContentValues puts a
	 * Long into it, so SQLite stores it as text; readEntity reads it back as a string and passes
	 * it to LjUtils.getLong. WRONG, CORRECT and NODONE are TEXT but are read back with getInt.
	 */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE ");
		if (ifNotExists) {
			builder.append("IF NOT EXISTS ");
		}
		builder.append(tableName + " (");
		builder.append("_id INTEGER PRIMARY KEY ASC ,");
		builder.append("WRONG TEXT,");
		builder.append("CORRECT TEXT,");
		builder.append("NODONE TEXT,");
		builder.append("SCORE INTEGER,");

		builder.append("TIME TEXT,");
		builder.append("CUSTTIME TEXT,");

		builder.append("EXAMTYPE INTEGER,");
		builder.append("RECORDTYPE INTEGER,");
		builder.append("RECORDENUM TEXT,");
		builder.append("FIXID INTEGER,");
		builder.append("MIJUANID INTEGER,");

		builder.append("QUIZS TEXT,");

		builder.append("uid TEXT");

		builder.append(");");
		db.execSQL(builder.toString());
	}

	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + tableName;
		db.execSQL(sql);
	}

	/**
	 * Beans are upserted one by one by _id, so a later bean with the same _id overwrites an
	 * earlier one. An empty list writes nothing.
	 */
	public synchronized static void insertLists(OpenHelper helper, List<Examque> lists) {
		SQLiteDatabase db = helper.getWritableDatabase();
		if (!db.isOpen()) {
			return;
		}
		for (int i = 0; i < lists.size(); i++) {
			insertOrUpdate(db, lists.get(i));
		}
	}

	/**
	 * Counts rows via select *. It returns 0 for an empty table and also when the database is not
	 * open.
	 */
	public synchronized static int getListSize(OpenHelper helper) {
		SQLiteDatabase db = helper.getReadableDatabase();
		if (!db.isOpen()) {
			return 0;
		}
		Cursor cursor = db.rawQuery("select * from " + tableName, null);
		int size = cursor.getCount();
		cursor.close();
		return size;
	}

	/**
	 * Joins sqls verbatim, the first condition after "where" and the rest after "and". An empty
	 * list returns every row, in the order the query yields them.
	 */
	public synchronized static List<Examque> findList(OpenHelper helper, List<String> sqls) {
		SQLiteDatabase db = helper.getReadableDatabase();
		List<Examque> list = new ArrayList<Examque>();
		if (!db.isOpen()) {
			return list;
		}
		String sql = "select * from " + tableName;
		for (int i = 0; i < sqls.size(); i++) {
			if (i == 0) {
				sql += " where " + sqls.get(i);
			} else {
				sql += " and " + sqls.get(i);
			}
		}
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			Examque bean = readEntity(cursor);
			list.add(bean);
		}
		cursor.close();
		return list;
	}

	/**
	 * Works like the two-argument findList, but appends end after a space once all conditions are
	 * in place. For example, sqls ["uid='a'"] with end "order by _id desc" gives "select * from
	 * EXAMQUE where uid='a' order by _id desc". With an empty sqls, end follows the table name
	 * directly.
	 */
	public synchronized static List<Examque> findList(OpenHelper helper, List<String> sqls, String end) {
		SQLiteDatabase db = helper.getReadableDatabase();
		List<Examque> list = new ArrayList<Examque>();
		if (!db.isOpen()) {
			return list;
		}
		String sql = "select * from " + tableName;
		for (int i = 0; i < sqls.size(); i++) {
			if (i == 0) {
				sql += " where " + sqls.get(i);
			} else {
				sql += " and " + sqls.get(i);
			}
		}
		sql += " " + end;
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			Examque bean = readEntity(cursor);
			list.add(bean);
		}
		cursor.close();
		return list;
	}

	/**
	 * Removes every row of EXAMQUE in one statement, without reading any rows first.
	 */
	public synchronized static void delete(OpenHelper helper) {
		SQLiteDatabase db = helper.getWritableDatabase();
		if (!db.isOpen()) {
			return;
		}
		db.execSQL("delete from " + tableName);
	}

	/**
	 * Deletes one row per bean by its _id. Beans whose _id has no row change nothing, and an empty
	 * list does nothing.
	 */
	public synchronized static void delete(OpenHelper helper, List<Examque> list) {
		SQLiteDatabase db = helper.getWritableDatabase();
		if (!db.isOpen()) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			db.delete(tableName, "_id=?", new String[] { String.valueOf(list.get(i).getId()) });
		}
	}

	/**
	 * Deletes every row whose uid equals the argument. The value is passed as a bound argument
	 * rather than spliced into the SQL text.
	 */
	public synchronized static void delete(OpenHelper helper, String uid) {
		SQLiteDatabase db = helper.getWritableDatabase();
		if (!db.isOpen()) {
			return;
		}
		db.delete(tableName, "uid=?", new String[] { uid });
	}

	/**
	 * The select by _id uses a bound argument. A count above zero updates that row with every
	 * value from getContentValues; otherwise a new row is inserted. The cursor is closed before
	 * the write.
	 */
	private synchronized static void insertOrUpdate(SQLiteDatabase db, Examque bean) {
		ContentValues values = getContentValues(bean);
		Cursor cursor = db.rawQuery("select * from " + tableName + " where _id = ? ", new String[] { String.valueOf(bean.getId()) });
		int count = cursor.getCount();
		cursor.close();
		if (count > 0) {
			db.update(tableName, values, "_id=?", new String[] { String.valueOf(bean.getId()) });
		} else {
			db.insert(tableName, null, values);
		}
	}

	/**
	 * _id and the start timestamp are boxed as Long. uid is put under "UID", which SQLite matches
	 * to the uid column because column names are case-insensitive.
	 */
	public static ContentValues getContentValues(Examque bean) {
		ContentValues values = new ContentValues();
		values.put("_id", Long.valueOf(bean.getId()));
		values.put("WRONG", bean.getErrorExam());
		values.put("CORRECT", bean.getRightExam());
		values.put("NODONE", bean.getNotDoneExam());
		values.put("SCORE", bean.getExamScore());
		values.put("TIME", Long.valueOf(bean.getStartTimestamp()));
		values.put("CUSTTIME", bean.getDoTime());

		values.put("EXAMTYPE", bean.getExamType());
		values.put("RECORDTYPE", bean.getRecordType());
		values.put("RECORDENUM", bean.getRecordTypeEnum());
		values.put("FIXID", bean.getSubFixId());
		values.put("MIJUANID", bean.getKaoQianMiJuanId());

		values.put("QUIZS", bean.getItemList());
		values.put("UID", bean.getUid());

		return values;
	}

	/**
	 * Arguments follow the Examque constructor order: _id as a long; WRONG, CORRECT, NODONE,
	 * SCORE, EXAMTYPE, RECORDTYPE, FIXID and MIJUANID as ints; TIME as a string converted by
	 * LjUtils.getLong; and the rest as strings. Column indexes come from the cached name helpers,
	 * so names resolved from the first cursor serve all later ones.
	 */
	public synchronized static Examque readEntity(Cursor cursor) {
		Examque bean = new Examque(
		/* 0 */
		cursor.getLong(cursor.getColumnIndex(_id(cursor))),
		/* 1 */
		cursor.getInt(cursor.getColumnIndex(wrong(cursor))),
		/* 2 */
		cursor.getInt(cursor.getColumnIndex(correct(cursor))),
		/* 3 */
		cursor.getInt(cursor.getColumnIndex(nodone(cursor))),
		/* 4 */
		cursor.getInt(cursor.getColumnIndex(score(cursor))),
		/* 5 */
		LjUtils.getLong(cursor.getString(cursor.getColumnIndex(time(cursor)))),
		/* 6 */
		cursor.getString(cursor.getColumnIndex(custtime(cursor))),
		/* 7 */
		cursor.getInt(cursor.getColumnIndex(examtype(cursor))),
		/* 8 */
		cursor.getInt(cursor.getColumnIndex(recordtype(cursor))),
		/* 9 */
		cursor.getString(cursor.getColumnIndex(recordenum(cursor))),
		/* 10 */
		cursor.getInt(cursor.getColumnIndex(fixid(cursor))),
		/* 11 */
		cursor.getInt(cursor.getColumnIndex(mijuanid(cursor))),
		/* 12 */
		cursor.getString(cursor.getColumnIndex(quizs(cursor))),
		/* 13 */
		cursor.getString(cursor.getColumnIndex(uid(cursor))));
		return bean;
	}

	/**
	 * Case-insensitive scan of the cursor's columns that returns the cursor's own spelling, so
	 * "time" finds "TIME". It returns "" when no column matches, which leaves the caller's cache
	 * empty and the lookup retryable.
	 */
	private static String getColumnName(Cursor cursor, String column) {
		for (int i = 0; i < cursor.getColumnCount(); i++) {
			if (column.equalsIgnoreCase(cursor.getColumnName(i))) {
				return cursor.getColumnName(i);
			}
		}
		return "";
	}

	/**
	 * Holds the real name of the _id column. It stays empty until _id(cursor) first resolves it.
	 */
	public static String _id = "";

	/**
	 * Looks the name up only while the cache is empty. Once set it is never cleared, even when a
	 * different cursor is passed.
	 */
	public static String _id(Cursor cursor) {
		if (TextUtils.isEmpty(_id)) {
			_id = getColumnName(cursor, "_id");
		}
		return _id;
	}

	public static String time = "";

	public static String time(Cursor cursor) {
		if (TextUtils.isEmpty(time)) {
			time = getColumnName(cursor, "time");
		}
		return time;
	}

	public static String custtime = "";

	public static String custtime(Cursor cursor) {
		if (TextUtils.isEmpty(custtime)) {
			custtime = getColumnName(cursor, "custtime");
		}
		return custtime;
	}

	public static String examtype = "";

	public static String examtype(Cursor cursor) {
		if (TextUtils.isEmpty(examtype)) {
			examtype = getColumnName(cursor, "examtype");
		}
		return examtype;
	}

	public static String score = "";

	public static String score(Cursor cursor) {
		if (TextUtils.isEmpty(score)) {
			score = getColumnName(cursor, "score");
		}
		return score;
	}

	public static String wrong = "";

	public static String wrong(Cursor cursor) {
		if (TextUtils.isEmpty(wrong)) {
			wrong = getColumnName(cursor, "wrong");
		}
		return wrong;
	}

	public static String correct = "";

	public static String correct(Cursor cursor) {
		if (TextUtils.isEmpty(correct)) {
			correct = getColumnName(cursor, "correct");
		}
		return correct;
	}

	public static String nodone = "";

	public static String nodone(Cursor cursor) {
		if (TextUtils.isEmpty(nodone)) {
			nodone = getColumnName(cursor, "nodone");
		}
		return nodone;
	}

	public static String recordtype = "";

	public static String recordtype(Cursor cursor) {
		if (TextUtils.isEmpty(recordtype)) {
			recordtype = getColumnName(cursor, "recordtype");
		}
		return recordtype;
	}

	public static String recordenum = "";

	public static String recordenum(Cursor cursor) {
		if (TextUtils.isEmpty(recordenum)) {
			recordenum = getColumnName(cursor, "recordenum");
		}
		return recordenum;
	}

	public static String fixid = "";

	public static String fixid(Cursor cursor) {
		if (TextUtils.isEmpty(fixid)) {
			fixid = getColumnName(cursor, "fixid");
		}
		return fixid;
	}

	public static String mijuanid = "";

	public static String mijuanid(Cursor cursor) {
		if (TextUtils.isEmpty(mijuanid)) {
			mijuanid = getColumnName(cursor, "mijuanid");
		}
		return mijuanid;
	}

	public static String quizs = "";

	public static String quizs(Cursor cursor) {
		if (TextUtils.isEmpty(quizs)) {
			quizs = getColumnName(cursor, "quizs");
		}
		return quizs;
	}

	public static String uid = "";

	/**
	 * Same cache pattern for the uid column, which createTable declares in lower case while
	 * getContentValues writes it as "UID".
	 */
	public static String uid(Cursor cursor) {
		if (TextUtils.isEmpty(uid)) {
			uid = getColumnName(cursor, "uid");
		}
		return uid;
	}
}
