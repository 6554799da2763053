/*
 * Stores quiz rows in one SQLite table, QUIZ, reached through an OpenHelper on the WCDB library,
 * and maps them to and from Quiz objects. Writes go through insertOrUpdate, which turns a Quiz
 * into ContentValues with getContentValues and then updates or inserts the row by SUB_ID. Reads
 * build a select * query from condition strings that callers make with Eq and notEq, and turn each
 * row into a Quiz with readEntity. readEntity finds each column's name through a per-column getter
 * that searches the cursor once and keeps the name in a public static field shared by every later
 * read. The query and write methods are static synchronized, so they lock on the class and run one
 * at a time; updateLists also uses the static progress counter and posts progress events on the
 * EventBus.
 */
package com.jalvizo.xw.sqlite.dao;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.jalvizo.xw.event.IEvent;
import com.jalvizo.xw.sqlite.OpenHelper;
import com.jalvizo.xw.sqlite.bean.Quiz;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class QuizDao {
    /**
     * Used by the schema, the query builders and the delete calls; deleteAll and the row check in
     * insertOrUpdate spell the name out in their SQL, so renaming the table means changing those
     * strings too.
     */
    private static final String tableName = "QUIZ";
    /**
     * Last percentage posted by updateLists. It is static and shared, and updateLists resets it to
     * 0 on each call.
     */
    private static int progress;
    /**
     * This field and the ones below start empty and are filled by the getter of the same name with
     * the column name found in the first cursor that has it. They are public and mutable, so a
     * caller that sets one changes the name every later readEntity call looks up.
     */
    public static String sub_id = "";
    public static String sort_id = "";
    public static String sub_titles = "";
    public static String infos = "";
    public static String error_times = "";
    public static String error_sign = "";
    public static String opta = "";
    public static String optb = "";
    public static String optc = "";
    public static String optd = "";
    public static String sub_type = "";
    public static String answer = "";
    public static String exam_type = "";
    public static String errornumber = "";
    public static String sub_pic = "";
    public static String dhlj = "";
    public static String jqtp = "";
    public static String dtjq = "";
    public static String easy_error = "";
    public static String correctcount = "";
    public static String errorcount = "";
    public static String collect = "";
    public static String ranstate = "";
    public static String chapterstate = "";
    public static String errorstate = "";
    public static String collectstate = "";
    public static String correctcountrec = "";
    public static String errorcountrec = "";
    public static String collectrec = "";
    public static String ranstaterec = "";
    public static String chapterstaterec = "";
    public static String errorstaterec = "";
    public static String collectstaterec = "";
    public static String cityid = "";
    public static String per = "";
    public static String iserror = "";
    public static String iserrorrec = "";
    public static String title_words = "";
    public static String jq_words = "";
    public static String opta_words = "";
    public static String optb_words = "";
    public static String optc_words = "";
    public static String optd_words = "";

    public QuizDao(Context mContext) {
    }

    /**
     * Builds the schema in one statement. SUB_ID is an INTEGER PRIMARY KEY, so it is unique, and a
     * plain insert of an ID that already exists fails; this is why writes go through
     * insertOrUpdate. Passing ifNotExists = true makes the call harmless when the table is already
     * there.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + tableName + " ("
                + "SUB_ID INTEGER PRIMARY KEY NOT NULL ," + // 0: sub_id
                "SORT_ID INTEGER," + // 1: sort_id
                "SUB_TITLES TEXT," + // 2: sub_titles
                "INFOS TEXT," + // 3: infos
                "ERROR_TIMES INTEGER," + // 4: error_times
                "ERROR_SIGN TEXT," + // 5: error_sign
                "OPTA TEXT," + // 6: opta
                "OPTB TEXT," + // 7: optb
                "OPTC TEXT," + // 8: optc
                "OPTD TEXT," + // 9: optd
                "SUB_TYPE INTEGER," + // 10: sub_type
                "ANSWER TEXT," + // 11: answer
                "EXAM_TYPE INTEGER," + // 12: exam_type
                "ERRORNUMBER INTEGER," + // 13: errornumber
                "SUB_PIC TEXT," + // 14: sub_pic
                "DHLJ TEXT," + // 15: dhlj
                "JQTP TEXT," + // 16: jqtp
                "DTJQ TEXT," + // 17: dtjq
                "EASY_ERROR INTEGER," + // 18: easy_error
                "CORRECTCOUNT INTEGER," + // 19: correctcount
                "ERRORCOUNT INTEGER," + // 20: errorcount
                "COLLECT INTEGER," + // 21: collect
                "RANSTATE INTEGER," + // 22: ranstate
                "CHAPTERSTATE INTEGER," + // 23: chapterstate
                "ERRORSTATE INTEGER," + // 24: errorstate
                "COLLECTSTATE INTEGER," + // 25: collectstate
                "CORRECTCOUNTREC INTEGER," + // 26: correctcountrec
                "ERRORCOUNTREC INTEGER," + // 27: errorcountrec
                "COLLECTREC INTEGER," + // 28: collectrec
                "RANSTATEREC INTEGER," + // 29: ranstaterec
                "CHAPTERSTATEREC INTEGER," + // 30: chapterstaterec
                "ERRORSTATEREC INTEGER," + // 31: errorstaterec
                "COLLECTSTATEREC INTEGER," + // 32: collectstaterec
                "CITYID INTEGER," + // 33: cityid
                "PER TEXT," + // 34: per
                "ISERROR INTEGER," + // 35: iserror
                "ISERRORREC INTEGER," + // 36: iserrorrec
                "TITLE_WORDS TEXT," + // 37: title_words
                "JQ_WORDS TEXT," + // 38: jq_words
                "OPTA_WORDS TEXT," + // 39: opta_words
                "OPTB_WORDS TEXT," + // 40: optb_words
                "OPTC_WORDS TEXT," + // 41: optc_words
                "OPTD_WORDS TEXT)"); // 42: optd_words
    }

    /**
     * With ifExists = false, dropping a table that does not exist makes execSQL throw; with true,
     * the statement does nothing in that case.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + tableName;
        db.execSQL(sql);
    }

    /**
     * Writes each quiz in list order with no progress events. If the database is not open it
     * returns without writing. Each row is written as its own statement, with no transaction
     * around the loop.
     */
    public static synchronized void insertLists(OpenHelper oh, List<Quiz> lists) {
        SQLiteDatabase db = oh.getWritableDatabase();
        if (!db.isOpen()) return;
        for (int i = 0; i < lists.size(); i++) {
            insertOrUpdate(db, lists.get(i));
        }
    }

    /**
     * Inserts or updates the quizzes, posting a progress event whenever the percentage changes.
     *
     * @param oh
     * @param lists
     * @param coundDown whether progress events are posted
     */
    public static synchronized void updateLists(OpenHelper oh, List<Quiz> lists, boolean coundDown) {
        // Each quiz is written before its percentage is worked out, so a posted value never runs
        // ahead of what is stored.
        SQLiteDatabase db = oh.getWritableDatabase();
        if (!db.isOpen()) return;
        // Reset so the first percentage that is above 0 counts as a change. Because progress is
        // static, a second call that starts while events from an earlier one are still being
        // handled begins again from 0.
        progress = 0;
        for (int i = 0; i < lists.size(); i++) {
            insertOrUpdate(db, lists.get(i));
            if (coundDown) {
                int pro = 0;
                // Integer division truncates the result. The percentage counts the quizzes already
                // written, so the last step, i = 249 of 250, gives 25000 / 250 = 100, and a
                // single-quiz list posts 100.
                pro += ((i + 1) * 100 / lists.size());
                // A percentage equal to the last one posted is skipped. With 250 quizzes, i = 0
                // and i = 1 both give 0 and nothing is posted, and i = 2 gives 300 / 250 = 1, the
                // first event. With 50 quizzes, each step adds 2, so every quiz posts an event.
                if (pro != progress) {
                    progress = pro;
                    EventBus.getDefault().post(new IEvent("event_quiz_progress", progress));
                }
            }
        }
    }

    /**
     * Counts rows by running the full select * query and reading the cursor's row count; no COUNT
     * query is used.
     */
    public static synchronized int getListSize(OpenHelper oh, boolean exclude) {
        SQLiteDatabase db = oh.getReadableDatabase();
        if (!db.isOpen()) return 0;
        List<String> conditions = new ArrayList<String>();
        // With exclude, rows whose RANSTATEREC is 2 are left out. Under SQL rules NULL != 2 is not
        // true, so rows where RANSTATEREC is NULL are left out as well.
        if (exclude) notEq(conditions, "RANSTATEREC", "2");
        String where = "select * from " + tableName;
        // The first condition opens the where clause and the rest are joined with and. An empty
        // list leaves no where clause, and every row is counted.
        for (int i = 0; i < conditions.size(); i++) {
            if (i == 0)
                where += " where " + conditions.get(i);
            else
                where += " and " + conditions.get(i);
        }
        Cursor cursor = db.rawQuery(where, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Returns the SUB_ID of each matching row in the order the query gives them; an empty list
     * comes back when the database is not open.
     */
    public static synchronized List<Integer> findAllId(OpenHelper oh, boolean exclude) {
        SQLiteDatabase db = oh.getReadableDatabase();
        List<Integer> list = new ArrayList<>();
        if (!db.isOpen()) return list;
        List<String> conditions = new ArrayList<String>();
        if (exclude) notEq(conditions, "RANSTATEREC", "2");
        String where = "select * from " + tableName;
        for (int i = 0; i < conditions.size(); i++) {
            if (i == 0)
                where += " where " + conditions.get(i);
            else
                where += " and " + conditions.get(i);
        }
        Cursor cursor = db.rawQuery(where, null);
        while (cursor.moveToNext()) {
            // The column name comes from the cached getter, which searches this cursor only when
            // the cache is still empty.
            int sub_id = cursor.getInt(cursor.getColumnIndex(QuizDao.sub_id(cursor)));
            list.add(sub_id);
        }
        cursor.close();
        return list;
    }

    /**
     * The condition strings are pasted into the SQL as they are. With exclude, the RANSTATEREC
     * term is added to the caller's own list, so that list comes back one entry longer.
     */
    public static synchronized List<Quiz> findList(OpenHelper oh, List<String> conditions, boolean exclude) {
        SQLiteDatabase db = oh.getReadableDatabase();
        List<Quiz> list = new ArrayList<>();
        if (!db.isOpen()) return list;
        if (exclude) notEq(conditions, "RANSTATEREC", "2");
        // Example: conditions ["SUB_TYPE = 1", "COLLECT = 1"] with exclude gives select * from
        // QUIZ where SUB_TYPE = 1 and COLLECT = 1 and RANSTATEREC != 2.
        String where = "select * from " + tableName;
        for (int i = 0; i < conditions.size(); i++) {
            if (i == 0)
                where += " where " + conditions.get(i);
            else
                where += " and " + conditions.get(i);
        }
        Cursor cursor = db.rawQuery(where, null);
        while (cursor.moveToNext()) {
            list.add(readEntity(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * Conditions are joined with OR.
     *
     * @param oh
     * @param conditions
     * @param exclude
     * @return
     */
    public static synchronized List<Quiz> findListOr(OpenHelper oh, List<String> conditions, boolean exclude) {
        // Unlike the and-joined queries, this method builds the exclude term inline and leaves the
        // caller's list unchanged.
        SQLiteDatabase db = oh.getReadableDatabase();
        List<Quiz> list = new ArrayList<>();
        if (!db.isOpen()) return list;
        // The conditions are grouped and joined with or. The exclude term is joined with and, so
        // it applies to every row the conditions match.
        String where = "select * from " + tableName;
        for (int i = 0; i < conditions.size(); i++) {
            if (i == 0)
                where += " where (" + conditions.get(i);
            else
                where += " or " + conditions.get(i);
        }
        // The parenthesis is closed only when one was opened. Example: ["COLLECT = 1", "ISERROR =
        // 1"] with exclude gives where (COLLECT = 1 or ISERROR = 1) and RANSTATEREC != 2; an empty
        // list with exclude gives where RANSTATEREC != 2.
        if (!conditions.isEmpty()) where += ")";
        if (exclude) where += (conditions.isEmpty() ? " where " : " and ") + "RANSTATEREC != 2";
        Cursor cursor = db.rawQuery(where, null);
        while (cursor.moveToNext()) {
            list.add(readEntity(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * Returns the matching rows keyed by SUB_ID as a decimal string, for example "1024". SUB_ID is
     * the primary key, so no two rows share a key and no put replaces an earlier one.
     */
    public static synchronized Map<String ,Quiz> findListMap(OpenHelper oh, List<String> conditions, boolean exclude) {
        SQLiteDatabase db = oh.getReadableDatabase();
        Map<String ,Quiz> map = new HashMap<>();
        if (!db.isOpen()) return map;
        // As in findList, the exclude term is appended to the caller's list.
        if (exclude) notEq(conditions, "RANSTATEREC", "2");
        String where = "select * from " + tableName;
        for (int i = 0; i < conditions.size(); i++) {
            if (i == 0)
                where += " where " + conditions.get(i);
            else
                where += " and " + conditions.get(i);
        }
        Cursor cursor = db.rawQuery(where, null);
        while (cursor.moveToNext()) {
            Quiz quiz = readEntity(cursor);
            map.put(quiz.getSub_id()+"",quiz);
        }
        cursor.close();
        return map;
    }

    /**
     * Only quizzes with a recorded state: answered, collected or marked as errors. Closes the database.
     *
     * @param oh
     * @return
     */
    public static synchronized Map<String ,Quiz> findListMapState(OpenHelper oh) {
        SQLiteDatabase db = oh.getReadableDatabase();
        Map<String ,Quiz> map = new HashMap<>();
        if (!db.isOpen()) return map;
        // The where clause has only or-joined terms, so no grouping is needed: ERRORSTATE != 0 or
        // CORRECTCOUNT != 0 or ERRORCOUNT != 0 or COLLECT = 1 or ISERROR = 1. A row whose value in
        // one of these columns is NULL does not match on that term.
        String where = "select * from " + tableName;
        List<String> conditions = new ArrayList<>();
        notEq(conditions, "ERRORSTATE", "0");
        notEq(conditions, "CORRECTCOUNT", "0");
        notEq(conditions, "ERRORCOUNT", "0");
        Eq(conditions, "COLLECT", "1");
        Eq(conditions, "ISERROR", "1");
        for (int i = 0; i < conditions.size(); i++) {
            if (i == 0)
                where += " where " + conditions.get(i);
            else
                where += " or " + conditions.get(i);
        }
        Cursor cursor = db.rawQuery(where, null);
        while (cursor.moveToNext()) {
            Quiz quiz = readEntity(cursor);
            map.put(quiz.getSub_id()+"",quiz);
        }
        cursor.close();
        // Closing here affects the database held by the OpenHelper, so other methods reopen it
        // through getReadableDatabase or getWritableDatabase on their next call.
        db.close();
        return map;
    }

    /**
     * Counts the rows the same query as findList with order would return. A limit clause in order
     * caps the count, so "limit 10" gives at most 10.
     */
    public static synchronized int findListSize(OpenHelper oh, List<String> conditions, String order, boolean exclude) {
        SQLiteDatabase db = oh.getReadableDatabase();
        if (!db.isOpen()) return 0;
        if (exclude) notEq(conditions, "RANSTATEREC", "2");
        String where = "select * from " + tableName;
        for (int i = 0; i < conditions.size(); i++) {
            if (i == 0)
                where += " where " + conditions.get(i);
            else
                where += " and " + conditions.get(i);
        }
        // A single space separates order from the where clause; an empty order leaves only a
        // trailing space, which SQLite ignores.
        Cursor cursor = db.rawQuery(where + " " + order, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * order is appended after the where clause, e.g. an order by or limit clause
     *
     * @param oh
     * @param conditions
     * @param order
     * @return
     */
    public static synchronized List<Quiz> findList(OpenHelper oh, List<String> conditions, String order, boolean exclude) {
        // The result is the same as findList without order, plus order's text, so order must be
        // valid SQL that may follow a where clause.
        SQLiteDatabase db = oh.getReadableDatabase();
        List<Quiz> list = new ArrayList<>();
        if (!db.isOpen()) return list;
        if (exclude) notEq(conditions, "RANSTATEREC", "2");
        String where = "select * from " + tableName;
        for (int i = 0; i < conditions.size(); i++) {
            if (i == 0)
                where += " where " + conditions.get(i);
            else
                where += " and " + conditions.get(i);
        }
        Cursor cursor = db.rawQuery(where + " " + order, null);
        while (cursor.moveToNext()) {
            list.add(readEntity(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * Reads every matching row and keeps only the last one, so with several matches the result
     * depends on the order the query returns them in. Returns null when nothing matches or the
     * database is not open.
     */
    public static synchronized Quiz findListObj(OpenHelper oh, List<String> conditions, boolean exclude) {
        SQLiteDatabase db = oh.getReadableDatabase();
        if (!db.isOpen()) return null;
        if (exclude) notEq(conditions, "RANSTATEREC", "2");
        String where = "select * from " + tableName;
        for (int i = 0; i < conditions.size(); i++) {
            if (i == 0)
                where += " where " + conditions.get(i);
            else
                where += " and " + conditions.get(i);
        }
        Cursor cursor = db.rawQuery(where, null);
        Quiz quiz = null;
        while (cursor.moveToNext()) {
            quiz = readEntity(cursor);
        }
        cursor.close();
        return quiz;
    }

    /**
     * Builds a condition as plain text with no quoting or binding; value goes into the SQL as
     * written, so a text value must carry its own quotes, such as "'A'".
     */
    public static void Eq(List<String> list, String key, String value) {
        list.add(key + " = " + value);
    }

    /**
     * Same form as Eq with !=; under SQL rules a NULL column never satisfies the result.
     */
    public static void notEq(List<String> list, String key, String value) {
        list.add(key + " != " + value);
    }

    /**
     * Deletes by the entity's SUB_ID, passed as a bound argument; the other fields of the entity
     * are not checked. An ID with no row deletes nothing.
     */
    public static synchronized void delete(OpenHelper oh, Quiz entity) {
        SQLiteDatabase db = oh.getWritableDatabase();
        if (!db.isOpen()) return;
        db.delete(tableName, "SUB_ID=?", new String[]{String.valueOf(entity.getSub_id())});
    }

    /**
     * Runs one delete per entity, with no transaction around the loop.
     */
    public static synchronized void delete(OpenHelper oh, List<Quiz> entity) {
        SQLiteDatabase db = oh.getWritableDatabase();
        if (!db.isOpen()) return;
        for (int i = 0; i < entity.size(); i++)
            db.delete(tableName, "SUB_ID=?", new String[]{String.valueOf(entity.get(i).getSub_id())});
    }

    /**
     * Removes every row but keeps the table and its schema, unlike dropTable.
     */
    public static synchronized void deleteAll(OpenHelper oh) {
        SQLiteDatabase db = oh.getWritableDatabase();
        if (!db.isOpen()) return;
        String sql = "delete from QUIZ";
        db.execSQL(sql);
    }

    /**
     * Looks the row up first because SUB_ID is the primary key and a plain insert of an existing
     * ID fails. Either way every column is written from the entity, so an update replaces all
     * stored fields, including the state and count columns.
     */
    private static synchronized void insertOrUpdate(SQLiteDatabase db, Quiz entity) {
        ContentValues contentValues = getContentValues(entity);
        // Only the row count is needed, so the cursor is closed before the write.
        Cursor cursor = db.rawQuery("select * from QUIZ where SUB_ID = ? ", new String[]{String.valueOf(entity.getSub_id())});
        int count = cursor.getCount();
        cursor.close();
        if (count > 0) {
            db.update(tableName, contentValues, "SUB_ID=?", new String[]{String.valueOf(entity.getSub_id())});
        } else {
            db.insert(tableName, null, contentValues);
        }
    }

    /**
     * Like insertOrUpdate but never inserts: a quiz whose SUB_ID is not stored is left unwritten.
     */
    private static synchronized void update(SQLiteDatabase db, Quiz entity) {
        ContentValues contentValues = getContentValues(entity);
        Cursor cursor = db.rawQuery("select * from QUIZ where SUB_ID = ? ", new String[]{String.valueOf(entity.getSub_id())});
        int count = cursor.getCount();
        cursor.close();
        if (count > 0) {
            db.update(tableName, contentValues, "SUB_ID=?", new String[]{String.valueOf(entity.getSub_id())});
        }
    }

    /**
     * Each key matches a column from createTable; the order of the put calls has no effect on the
     * stored row.
     */
    public static ContentValues getContentValues(Quiz entity) {
        ContentValues values = new ContentValues();
        values.put("SUB_ID", entity.getSub_id());
        values.put("SORT_ID", entity.getSort_id());
        values.put("SUB_TITLES", entity.getSub_titles());
        values.put("INFOS", entity.getInfos());
        values.put("ERROR_TIMES", entity.getError_times());
        values.put("ERROR_SIGN", entity.getError_sign());
        values.put("OPTA", entity.getOpta());
        values.put("OPTB", entity.getOptb());
        values.put("OPTC", entity.getOptc());
        values.put("OPTD", entity.getOptd());
        values.put("SUB_TYPE", entity.getSub_type());
        values.put("ANSWER", entity.getAnswer());
        values.put("EXAM_TYPE", entity.getExam_type());
        values.put("ERRORNUMBER", entity.getErrornumber());
        values.put("SUB_PIC", entity.getSub_pic());
        values.put("DHLJ", entity.getDhlj());
        values.put("JQTP", entity.getJqtp());
        values.put("DTJQ", entity.getDtjq());
        values.put("EASY_ERROR", entity.getEasy_error());
        values.put("CORRECTCOUNT", entity.getCorrectcount());
        values.put("ERRORCOUNT", entity.getErrorcount());
        values.put("COLLECT", entity.getCollect());
        values.put("RANSTATE", entity.getRanstate());
        values.put("CHAPTERSTATE", entity.getChapterstate());
        values.put("ERRORSTATE", entity.getErrorstate());
        values.put("COLLECTSTATE", entity.getCollectstate());
        values.put("CORRECTCOUNTREC", entity.getCorrectcountrec());
        values.put("ERRORCOUNTREC", entity.getErrorcountrec());
        values.put("COLLECTREC", entity.getCollectrec());
        values.put("RANSTATEREC", entity.getRanstaterec());
        values.put("CHAPTERSTATEREC", entity.getChapterstaterec());
        values.put("ERRORSTATEREC", entity.getErrorstaterec());
        values.put("COLLECTSTATEREC", entity.getCollectstaterec());
        values.put("CITYID", entity.getCityid());
        values.put("PER", entity.getPer());
        values.put("ISERROR", entity.getIserror());
        values.put("ISERRORREC", entity.getIserrorrec());
        values.put("TITLE_WORDS", entity.getTitle_words());
        values.put("JQ_WORDS", entity.getJq_words());
        values.put("OPTA_WORDS", entity.getOpta_words());
        values.put("OPTB_WORDS", entity.getOptb_words());
        values.put("OPTC_WORDS", entity.getOptc_words());
        values.put("OPTD_WORDS", entity.getOptd_words());
        return values;
    }

    /**
     * Reads the cursor's current row, so the caller must already have moved it onto a row. The
     * arguments must follow the Quiz constructor's parameter order exactly, because the
     * constructor takes them by position; moving one column shifts every value after it.
     */
    public static synchronized Quiz readEntity(Cursor cursor) {
        Quiz entity = new Quiz(
                cursor.getInt(cursor.getColumnIndex(QuizDao.sub_id(cursor))), // sub_id
                cursor.getInt(cursor.getColumnIndex(QuizDao.sort_id(cursor))), // sort_id
                cursor.getString(cursor.getColumnIndex(QuizDao.sub_titles(cursor))), // sub_titles
                cursor.getString(cursor.getColumnIndex(QuizDao.infos(cursor))), // infos
                cursor.getInt(cursor.getColumnIndex(QuizDao.error_times(cursor))), // error_times
                cursor.getString(cursor.getColumnIndex(QuizDao.error_sign(cursor))), // error_sign
                cursor.getString(cursor.getColumnIndex(QuizDao.opta(cursor))), // opta
                cursor.getString(cursor.getColumnIndex(QuizDao.optb(cursor))), // optb
                cursor.getString(cursor.getColumnIndex(QuizDao.optc(cursor))), // optc
                cursor.getString(cursor.getColumnIndex(QuizDao.optd(cursor))), // optd
                cursor.getInt(cursor.getColumnIndex(QuizDao.sub_type(cursor))), // sub_type
                cursor.getString(cursor.getColumnIndex(QuizDao.answer(cursor))), // answer
                cursor.getInt(cursor.getColumnIndex(QuizDao.exam_type(cursor))), // exam_type
                cursor.getInt(cursor.getColumnIndex(QuizDao.errornumber(cursor))), // errornumber
                cursor.getString(cursor.getColumnIndex(QuizDao.sub_pic(cursor))), // sub_pic
                cursor.getString(cursor.getColumnIndex(QuizDao.dhlj(cursor))), // dhlj
                cursor.getString(cursor.getColumnIndex(QuizDao.jqtp(cursor))), // jqtp
                cursor.getString(cursor.getColumnIndex(QuizDao.dtjq(cursor))), // dtjq
                cursor.getInt(cursor.getColumnIndex(QuizDao.easy_error(cursor))), // easy_error
                cursor.getInt(cursor.getColumnIndex(QuizDao.correctcount(cursor))), // correctcount
                cursor.getInt(cursor.getColumnIndex(QuizDao.errorcount(cursor))), // errorcount
                cursor.getInt(cursor.getColumnIndex(QuizDao.collect(cursor))), // collect
                cursor.getInt(cursor.getColumnIndex(QuizDao.ranstate(cursor))), // ranstate
                cursor.getInt(cursor.getColumnIndex(QuizDao.chapterstate(cursor))), // chapterstate
                cursor.getInt(cursor.getColumnIndex(QuizDao.errorstate(cursor))), // errorstate
                cursor.getInt(cursor.getColumnIndex(QuizDao.collectstate(cursor))), // collectstate
                cursor.getInt(cursor.getColumnIndex(QuizDao.correctcountrec(cursor))), // correctcountrec
                cursor.getInt(cursor.getColumnIndex(QuizDao.errorcountrec(cursor))), // errorcountrec
                cursor.getInt(cursor.getColumnIndex(QuizDao.collectrec(cursor))), // collectrec
                cursor.getInt(cursor.getColumnIndex(QuizDao.ranstaterec(cursor))), // ranstaterec
                cursor.getInt(cursor.getColumnIndex(QuizDao.chapterstaterec(cursor))), // chapterstaterec
                cursor.getInt(cursor.getColumnIndex(QuizDao.errorstaterec(cursor))), // errorstaterec
                cursor.getInt(cursor.getColumnIndex(QuizDao.collectstaterec(cursor))), // collectstaterec
                cursor.getInt(cursor.getColumnIndex(QuizDao.cityid(cursor))), // cityid
                cursor.getString(cursor.getColumnIndex(QuizDao.per(cursor))), // per
                cursor.getInt(cursor.getColumnIndex(QuizDao.iserror(cursor))), // iserror
                cursor.getInt(cursor.getColumnIndex(QuizDao.iserrorrec(cursor))), // iserrorrec
                cursor.getString(cursor.getColumnIndex(QuizDao.title_words(cursor))), // title_words
                cursor.getString(cursor.getColumnIndex(QuizDao.jq_words(cursor))), // jq_words
                cursor.getString(cursor.getColumnIndex(QuizDao.opta_words(cursor))), // opta_words
                cursor.getString(cursor.getColumnIndex(QuizDao.optb_words(cursor))), // optb_words
                cursor.getString(cursor.getColumnIndex(QuizDao.optc_words(cursor))), // optc_words
                cursor.getString(cursor.getColumnIndex(QuizDao.optd_words(cursor))) // optd_words
        );
        return entity;
    }

    // Column names are resolved case-insensitively and cached in the static fields.
    private static String getColumnName(Cursor cursor, String key) {
        // Returns the name as the cursor spells it. When no column matches it returns the empty
        // string, and the getter's cache stays empty, so the next call searches again.
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            if (key.equalsIgnoreCase(cursor.getColumnName(i))) {
                return cursor.getColumnName(i);
            }
        }
        return "";
    }

    /**
     * Each getter follows this pattern: search the cursor only while the cached name is empty,
     * then return the cached name for every later cursor. Every read here selects * from QUIZ, so
     * each cursor has the same names.
     */
    public static String sub_id(Cursor cursor) {
        if (TextUtils.isEmpty(sub_id))
            sub_id = getColumnName(cursor, "sub_id");
        return sub_id;
    }

    public static String sort_id(Cursor cursor) {
        if (TextUtils.isEmpty(sort_id))
            sort_id = getColumnName(cursor, "sort_id");
        return sort_id;
    }

    public static String sub_titles(Cursor cursor) {
        if (TextUtils.isEmpty(sub_titles))
            sub_titles = getColumnName(cursor, "sub_titles");
        return sub_titles;
    }

    public static String infos(Cursor cursor) {
        if (TextUtils.isEmpty(infos))
            infos = getColumnName(cursor, "infos");
        return infos;
    }

    public static String error_times(Cursor cursor) {
        if (TextUtils.isEmpty(error_times))
            error_times = getColumnName(cursor, "error_times");
        return error_times;
    }

    public static String error_sign(Cursor cursor) {
        if (TextUtils.isEmpty(error_sign))
            error_sign = getColumnName(cursor, "error_sign");
        return error_sign;
    }

    public static String opta(Cursor cursor) {
        if (TextUtils.isEmpty(opta))
            opta = getColumnName(cursor, "opta");
        return opta;
    }

    public static String optb(Cursor cursor) {
        if (TextUtils.isEmpty(optb))
            optb = getColumnName(cursor, "optb");
        return optb;
    }

    public static String optc(Cursor cursor) {
        if (TextUtils.isEmpty(optc))
            optc = getColumnName(cursor, "optc");
        return optc;
    }

    public static String optd(Cursor cursor) {
        if (TextUtils.isEmpty(optd))
            optd = getColumnName(cursor, "optd");
        return optd;
    }

    /**
     * Like the getters above, this is not synchronized on its own; readEntity, which calls it, is.
     */
    public static String sub_type(Cursor cursor) {
        if (TextUtils.isEmpty(sub_type))
            sub_type = getColumnName(cursor, "sub_type");
        return sub_type;
    }

    public static String answer(Cursor cursor) {
        if (TextUtils.isEmpty(answer))
            answer = getColumnName(cursor, "answer");
        return answer;
    }

    public static String exam_type(Cursor cursor) {
        if (TextUtils.isEmpty(exam_type))
            exam_type = getColumnName(cursor, "exam_type");
        return exam_type;
    }

    public static String errornumber(Cursor cursor) {
        if (TextUtils.isEmpty(errornumber))
            errornumber = getColumnName(cursor, "errornumber");
        return errornumber;
    }

    public static String sub_pic(Cursor cursor) {
        if (TextUtils.isEmpty(sub_pic))
            sub_pic = getColumnName(cursor, "sub_pic");
        return sub_pic;
    }

    public static String dhlj(Cursor cursor) {
        if (TextUtils.isEmpty(dhlj))
            dhlj = getColumnName(cursor, "dhlj");
        return dhlj;
    }

    public static String jqtp(Cursor cursor) {
        if (TextUtils.isEmpty(jqtp))
            jqtp = getColumnName(cursor, "jqtp");
        return jqtp;
    }

    public static String dtjq(Cursor cursor) {
        if (TextUtils.isEmpty(dtjq))
            dtjq = getColumnName(cursor, "dtjq");
        return dtjq;
    }

    public static String easy_error(Cursor cursor) {
        if (TextUtils.isEmpty(easy_error))
            easy_error = getColumnName(cursor, "easy_error");
        return easy_error;
    }

    /**
     * Uses the same cache as the other getters; findListMapState filters on this column by its
     * literal name, not through the cache.
     */
    public static String correctcount(Cursor cursor) {
        if (TextUtils.isEmpty(correctcount))
            correctcount = getColumnName(cursor, "correctcount");
        return correctcount;
    }

    public static String errorcount(Cursor cursor) {
        if (TextUtils.isEmpty(errorcount))
            errorcount = getColumnName(cursor, "errorcount");
        return errorcount;
    }

    public static String collect(Cursor cursor) {
        if (TextUtils.isEmpty(collect))
            collect = getColumnName(cursor, "collect");
        return collect;
    }

    public static String ranstate(Cursor cursor) {
        if (TextUtils.isEmpty(ranstate))
            ranstate = getColumnName(cursor, "ranstate");
        return ranstate;
    }

    public static String chapterstate(Cursor cursor) {
        if (TextUtils.isEmpty(chapterstate))
            chapterstate = getColumnName(cursor, "chapterstate");
        return chapterstate;
    }

    public static String errorstate(Cursor cursor) {
        if (TextUtils.isEmpty(errorstate))
            errorstate = getColumnName(cursor, "errorstate");
        return errorstate;
    }

    public static String collectstate(Cursor cursor) {
        if (TextUtils.isEmpty(collectstate))
            collectstate = getColumnName(cursor, "collectstate");
        return collectstate;
    }

    public static String correctcountrec(Cursor cursor) {
        if (TextUtils.isEmpty(correctcountrec))
            correctcountrec = getColumnName(cursor, "correctcountrec");
        return correctcountrec;
    }

    public static String errorcountrec(Cursor cursor) {
        if (TextUtils.isEmpty(errorcountrec))
            errorcountrec = getColumnName(cursor, "errorcountrec");
        return errorcountrec;
    }

    public static String collectrec(Cursor cursor) {
        if (TextUtils.isEmpty(collectrec))
            collectrec = getColumnName(cursor, "collectrec");
        return collectrec;
    }

    /**
     * Resolves the column that the exclude option in the query methods filters on.
     */
    public static String ranstaterec(Cursor cursor) {
        if (TextUtils.isEmpty(ranstaterec))
            ranstaterec = getColumnName(cursor, "ranstaterec");
        return ranstaterec;
    }

    public static String chapterstaterec(Cursor cursor) {
        if (TextUtils.isEmpty(chapterstaterec))
            chapterstaterec = getColumnName(cursor, "chapterstaterec");
        return chapterstaterec;
    }

    public static String errorstaterec(Cursor cursor) {
        if (TextUtils.isEmpty(errorstaterec))
            errorstaterec = getColumnName(cursor, "errorstaterec");
        return errorstaterec;
    }

    public static String collectstaterec(Cursor cursor) {
        if (TextUtils.isEmpty(collectstaterec))
            collectstaterec = getColumnName(cursor, "collectstaterec");
        return collectstaterec;
    }

    public static String cityid(Cursor cursor) {
        if (TextUtils.isEmpty(cityid))
            cityid = getColumnName(cursor, "cityid");
        return cityid;
    }

    public static String per(Cursor cursor) {
        if (TextUtils.isEmpty(per))
            per = getColumnName(cursor, "per");
        return per;
    }

    /**
     * Uses the same cache as the other getters; findListMapState filters on this column by its
     * literal name.
     */
    public static String iserror(Cursor cursor) {
        if (TextUtils.isEmpty(iserror))
            iserror = getColumnName(cursor, "iserror");
        return iserror;
    }

    public static String iserrorrec(Cursor cursor) {
        if (TextUtils.isEmpty(iserrorrec))
            iserrorrec = getColumnName(cursor, "iserrorrec");
        return iserrorrec;
    }

    public static String title_words(Cursor cursor) {
        if (TextUtils.isEmpty(title_words))
            title_words = getColumnName(cursor, "title_words");
        return title_words;
    }

    public static String jq_words(Cursor cursor) {
        if (TextUtils.isEmpty(jq_words))
            jq_words = getColumnName(cursor, "jq_words");
        return jq_words;
    }

    public static String opta_words(Cursor cursor) {
        if (TextUtils.isEmpty(opta_words))
            opta_words = getColumnName(cursor, "opta_words");
        return opta_words;
    }

    public static String optb_words(Cursor cursor) {
        if (TextUtils.isEmpty(optb_words))
            optb_words = getColumnName(cursor, "optb_words");
        return optb_words;
    }

    public static String optc_words(Cursor cursor) {
        if (TextUtils.isEmpty(optc_words))
            optc_words = getColumnName(cursor, "optc_words");
        return optc_words;
    }

    /**
     * This is the last column that readEntity reads and the last argument it passes to the Quiz
     * constructor.
     */
    public static String optd_words(Cursor cursor) {
        if (TextUtils.isEmpty(optd_words))
            optd_words = getColumnName(cursor, "optd_words");
        return optd_words;
    }
}
