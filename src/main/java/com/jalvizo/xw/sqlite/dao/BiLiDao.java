/*
 * Maps BiLi beans to and from the BILI table through a WCDB SQLiteDatabase taken from an
 * OpenHelper. createTable and dropTable work on a database the caller already holds. The
 * synchronized statics get one from the helper and return early (empty list, zero or no action)
 * when it is not open. Writes go through insertOrUpdate, which keys rows on XUHAO so that writing
 * the same XUHAO again overwrites the row instead of adding one. Reads build beans with
 * readEntity, which takes each column's real name from static fields filled by getColumnName on
 * first success.
 */
package com.jalvizo.xw.sqlite.dao;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.jalvizo.xw.sqlite.OpenHelper;
import com.jalvizo.xw.sqlite.bean.BiLi;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class BiLiDao {
	private static final String tableName = "BILI";

	public BiLiDao(Context context) {
	}

	/**
	 * Declares XUHAO as the integer primary key and the other nine columns as TEXT. With
	 * ifNotExists false the text is "CREATE TABLE BILI (XUHAO INTEGER PRIMARY KEY NOT NULL
	 * ,...);", and SQLite rejects it if BILI already exists. With true it does nothing in that
	 * case.
	 */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE ");
		if (ifNotExists) {
			builder.append("IF NOT EXISTS ");
		}
		builder.append(tableName + " (");
		builder.append("XUHAO INTEGER PRIMARY KEY NOT NULL ,");
		builder.append("CHEXING TEXT,");
		builder.append("SORTID TEXT,");
		builder.append("PDT TEXT,");
		builder.append("XZT TEXT,");
		builder.append("DXT TEXT,");
		builder.append("KEMU TEXT,");
		builder.append("CITYID TEXT,");
		builder.append("SHIFOUMANFEI TEXT,");
		builder.append("CUOWULV TEXT");
		builder.append(");");
		db.execSQL(builder.toString());
	}

	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + tableName;
		db.execSQL(sql);
	}

	/**
	 * Each bean gets its own existence check and then an update or insert. If two beans in the
	 * list share a XUHAO, the later one's values remain. An empty list writes nothing.
	 */
	public synchronized static void insertLists(OpenHelper helper, List<BiLi> lists) {
		SQLiteDatabase db = helper.getWritableDatabase();
		if (!db.isOpen()) {
			return;
		}
		for (int i = 0; i < lists.size(); i++) {
			insertOrUpdate(db, lists.get(i));
		}
	}

	/**
	 * Counts rows by running select * and reading cursor.getCount. It returns 0 both for an empty
	 * table and when the database is not open.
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
	 * Each string in sqls is appended verbatim as a condition: the first after "where", later ones
	 * after "and". So ["KEMU='1'", "CITYID='2'"] gives "select * from BILI where KEMU='1' and
	 * CITYID='2'". An empty list selects every row, and rows are converted with readEntity in
	 * cursor order.
	 */
	public synchronized static List<BiLi> findList(OpenHelper helper, List<String> sqls) {
		SQLiteDatabase db = helper.getReadableDatabase();
		List<BiLi> list = new ArrayList<BiLi>();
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
			BiLi bean = readEntity(cursor);
			list.add(bean);
		}
		cursor.close();
		return list;
	}

	/**
	 * Only the bean's XUHAO is used to find the row; its other fields are ignored. If no row
	 * matches, nothing changes.
	 */
	public synchronized static void delete(OpenHelper helper, BiLi bean) {
		SQLiteDatabase db = helper.getWritableDatabase();
		if (!db.isOpen()) {
			return;
		}
		db.delete(tableName, "XUHAO=?", new String[] { String.valueOf(bean.getXuhao()) });
	}

	/**
	 * Reads every row into beans and closes the cursor before deleting anything, so no cursor is
	 * open while rows are removed. Each row is then deleted by its XUHAO, leaving BILI empty.
	 */
	public synchronized static void deleteAll(OpenHelper helper) {
		SQLiteDatabase db = helper.getWritableDatabase();
		if (!db.isOpen()) {
			return;
		}
		List<BiLi> list = new ArrayList<BiLi>();
		Cursor cursor = db.rawQuery("select * from " + tableName, null);
		while (cursor.moveToNext()) {
			BiLi bean = readEntity(cursor);
			list.add(bean);
		}
		cursor.close();
		for (int i = 0; i < list.size(); i++) {
			db.delete(tableName, "XUHAO=?", new String[] { String.valueOf(list.get(i).getXuhao()) });
		}
	}

	/**
	 * The select by XUHAO decides the write. A count above 0 updates the matching row with all ten
	 * values; otherwise a new row is inserted. The cursor is closed before either write.
	 */
	private synchronized static void insertOrUpdate(SQLiteDatabase db, BiLi bean) {
		ContentValues values = getContentValues(bean);
		Cursor cursor = db.rawQuery("select * from " + tableName + " where XUHAO = ? ", new String[] { String.valueOf(bean.getXuhao()) });
		int count = cursor.getCount();
		cursor.close();
		if (count > 0) {
			db.update(tableName, values, "XUHAO=?", new String[] { String.valueOf(bean.getXuhao()) });
		} else {
			db.insert(tableName, null, values);
		}
	}

	/**
	 * XUHAO is boxed as a Long to match the INTEGER key. The other nine values are put as the
	 * bean's getters return them, under the upper-case column names.
	 */
	public static ContentValues getContentValues(BiLi bean) {
		ContentValues values = new ContentValues();
		values.put("XUHAO", Long.valueOf(bean.getXuhao()));
		values.put("CHEXING", bean.getChexing());
		values.put("SORTID", bean.getSortID());
		values.put("PDT", bean.getPdt());
		values.put("XZT", bean.getXzt());
		values.put("DXT", bean.getDxt());
		values.put("KEMU", bean.getKemu());
		values.put("CITYID", bean.getCityid());
		values.put("SHIFOUMANFEI", bean.getShifoumanfei());
		values.put("CUOWULV", bean.getCuowulv());
		return values;
	}

	/**
	 * Arguments follow the BiLi constructor order, with XUHAO read as an int and the rest as
	 * strings. Each column index comes from the cached name helpers, so names resolved from the
	 * first cursor are reused for every later cursor.
	 */
	public synchronized static BiLi readEntity(Cursor cursor) {
		BiLi bean = new BiLi(
		/* 0 */
		cursor.getInt(cursor.getColumnIndex(xuhao(cursor))),
		/* 1 */
		cursor.getString(cursor.getColumnIndex(chexing(cursor))),
		/* 2 */
		cursor.getString(cursor.getColumnIndex(sortID(cursor))),
		/* 3 */
		cursor.getString(cursor.getColumnIndex(pdt(cursor))),
		/* 4 */
		cursor.getString(cursor.getColumnIndex(xzt(cursor))),
		/* 5 */
		cursor.getString(cursor.getColumnIndex(dxt(cursor))),
		/* 6 */
		cursor.getString(cursor.getColumnIndex(kemu(cursor))),
		/* 7 */
		cursor.getString(cursor.getColumnIndex(cityid(cursor))),
		/* 8 */
		cursor.getString(cursor.getColumnIndex(shifoumanfei(cursor))),
		/* 9 */
		cursor.getString(cursor.getColumnIndex(cuowulv(cursor))));
		return bean;
	}

	/**
	 * Scans the cursor's columns case-insensitively and returns the name as the cursor spells it.
	 * For example, "sortID" matching a column reported as "SORTID" returns "SORTID". Returns ""
	 * when no column matches.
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
	 * Holds the real XUHAO column name. It stays empty until xuhao(cursor) first finds a match,
	 * and is then shared by all later reads.
	 */
	public static String xuhao = "";

	/**
	 * Looks the name up only while the cache is empty. A failed lookup is retried on the next
	 * call; a successful one is kept and never cleared.
	 */
	public static String xuhao(Cursor cursor) {
		if (TextUtils.isEmpty(xuhao)) {
			xuhao = getColumnName(cursor, "xuhao");
		}
		return xuhao;
	}

	public static String chexing = "";

	public static String chexing(Cursor cursor) {
		if (TextUtils.isEmpty(chexing)) {
			chexing = getColumnName(cursor, "chexing");
		}
		return chexing;
	}

	public static String sortID = "";

	public static String sortID(Cursor cursor) {
		if (TextUtils.isEmpty(sortID)) {
			sortID = getColumnName(cursor, "sortID");
		}
		return sortID;
	}

	public static String pdt = "";

	public static String pdt(Cursor cursor) {
		if (TextUtils.isEmpty(pdt)) {
			pdt = getColumnName(cursor, "pdt");
		}
		return pdt;
	}

	public static String xzt = "";

	public static String xzt(Cursor cursor) {
		if (TextUtils.isEmpty(xzt)) {
			xzt = getColumnName(cursor, "xzt");
		}
		return xzt;
	}

	public static String dxt = "";

	public static String dxt(Cursor cursor) {
		if (TextUtils.isEmpty(dxt)) {
			dxt = getColumnName(cursor, "dxt");
		}
		return dxt;
	}

	public static String kemu = "";

	public static String kemu(Cursor cursor) {
		if (TextUtils.isEmpty(kemu)) {
			kemu = getColumnName(cursor, "kemu");
		}
		return kemu;
	}

	public static String cityid = "";

	public static String cityid(Cursor cursor) {
		if (TextUtils.isEmpty(cityid)) {
			cityid = getColumnName(cursor, "cityid");
		}
		return cityid;
	}

	public static String shifoumanfei = "";

	public static String shifoumanfei(Cursor cursor) {
		if (TextUtils.isEmpty(shifoumanfei)) {
			shifoumanfei = getColumnName(cursor, "shifoumanfei");
		}
		return shifoumanfei;
	}

	public static String cuowulv = "";

	/**
	 * Same cached lookup as xuhao, for the CUOWULV column.
	 */
	public static String cuowulv(Cursor cursor) {
		if (TextUtils.isEmpty(cuowulv)) {
			cuowulv = getColumnName(cursor, "cuowulv");
		}
		return cuowulv;
	}

}
