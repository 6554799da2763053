/*
 * Opens one encrypted database through a single lazily created helper and, on first creation,
 * imports an older plaintext database into it. The database library calls onConfigure on each open
 * and onCreate only for a new file. onCreate attaches the old file, exports its data into main,
 * and compares the old user_version with DB_VERSION to run onUpgrade or onDowngrade. It then
 * creates any missing tables and saves repair metadata. createAllTables and dropAllTables are
 * static and work on whatever handle they are given.
 */
package com.jalvizo.xw.sqlite;

import android.content.Context;

import com.jalvizo.xw.sqlite.dao.BiLiDao;
import com.jalvizo.xw.sqlite.dao.ExamqueDao;
import com.jalvizo.xw.sqlite.dao.ExerciseDao;
import com.jalvizo.xw.sqlite.dao.LadderDao;
import com.jalvizo.xw.sqlite.dao.LightDao;
import com.jalvizo.xw.sqlite.dao.ListenDao;
import com.jalvizo.xw.sqlite.dao.QuizDao;
import com.jalvizo.xw.sqlite.dao.QuizsortDao;
import com.jalvizo.xw.sqlite.dao.StatusDao;
import com.jalvizo.xw.utils.Logs;
import com.tencent.wcdb.DatabaseUtils;
import com.tencent.wcdb.database.SQLiteChangeListener;
import com.tencent.wcdb.database.SQLiteCipherSpec;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteOpenHelper;
import com.tencent.wcdb.repair.RepairKit;

import java.io.File;

public class OpenHelper extends SQLiteOpenHelper {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built helper to
     * other threads.
     */
    private static volatile OpenHelper Instance;

    private static final SQLiteCipherSpec CIPHER_SPEC = new SQLiteCipherSpec().setPageSize(1024);

    //db versionCode
    private static final int DB_VERSION = 23;

    private Context context;

    public OpenHelper(Context context) {
        super(context, "jkjlem_db", "YOUR_DB_KEY".getBytes(), CIPHER_SPEC, null, DB_VERSION, null);
        this.context = context;
        isInit = true;
    }

    /**
     * Only the first caller's context is kept; later calls return the existing helper and ignore
     * their argument.
     */
    public static OpenHelper getInstance(Context context) {
        if (Instance == null) {
            synchronized (OpenHelper.class) {
                if (Instance == null) {
                    Instance = new OpenHelper(context);
                }
            }
        }
        return Instance;
    }

    public static void destroy() {
        Instance.close();
        Instance = null;
    }

    /**
     * Starts true; onCreate clears it after an import, so later onCreate calls on the same
     * instance skip the import block.
     */
    public boolean isInit = true;

    @Override
    public void onCreate(SQLiteDatabase db) {
        //使用sqlcipher库执行如下语句，可以将原有的明文数据库转化为密文数据库
        File inFile = context.getDatabasePath("jkjlem");
        Logs.e("xxx quiz inFile.exists() = " + inFile.exists() + ", isInit = " + isInit);
        if (inFile.exists() && isInit) {
            /* 1. end the current transaction */
            db.endTransaction();
            /* 2. attach the old plaintext database */
            db.execSQL(String.format("ATTACH DATABASE %s AS old KEY '';", DatabaseUtils.sqlEscapeString(inFile.getPath())));
            // SQLite refuses ATTACH and DETACH while a transaction is open. That is why the
            // helper's own transaction was ended before ATTACH, and why DETACH waits until this
            // new transaction, which wraps the export, has ended.
            db.beginTransaction();
            // An exception from the export is caught and dropped, so the code still commits and
            // detaches whether or not any data was copied.
            try {
                /* 3. export old data into main */
                DatabaseUtils.stringForQuery(db, "SELECT sqlcipher_export('main', 'old');", null);
            } catch (Exception e) {
            }

            db.setTransactionSuccessful();
            db.endTransaction();
            /* 4. get user_version and detach old */
            int oldVersion = (int) DatabaseUtils.longForQuery(db, "PRAGMA old.user_version;", null);
            db.execSQL("DETACH DATABASE old;");
            /* 5. restore open state */
            db.beginTransaction();
            isInit = false;
            // Example: an old file at user_version 20 is below DB_VERSION 23, so onUpgrade(db, 20,
            // 23) runs; equal versions run neither.
            if (oldVersion > DB_VERSION)
                onDowngrade(db, oldVersion, DB_VERSION);
            else if (oldVersion < DB_VERSION)
                onUpgrade(db, oldVersion, DB_VERSION);
        }

        //创建所有表
        createAllTables(db, true);
        //从此保存Main db的元数据，以便在Main db出现故障时能够执行修复
        String defaultPath = db.getPath();
        RepairKit.MasterInfo.save(db, defaultPath + "-mbak", "YOUR_DB_KEY".getBytes());
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        //设置数据库为异步checkpoint模式，这将大大优化数据写入性能
        db.setAsyncCheckpointEnabled(true);
        // The listener gets the row ids inserted, updated and deleted for each change; printIds
        // writes them into one shared builder and then clears it, so nothing carries over between
        // calls.
        db.setChangeListener(new SQLiteChangeListener() {
            private StringBuilder mSB = new StringBuilder();

            private void printIds(String label, long[] ids) {
                mSB.append(label).append(": ");
                for (long id : ids) mSB.append(id).append(", ");
                mSB.setLength(0);
            }

            @Override
            public void onChange(SQLiteDatabase sqLiteDatabase, String database, String table, long[] inserts, long[] updates, long[] deletes) {
                printIds("INSERT", inserts);
                printIds("UPDATE", updates);
                printIds("DELETE", deletes);
            }
        }, true);
    }


    /**
     * Empty body, so every version step, including one triggered by an import, leaves the schema
     * unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    /**
     * 创建表结构
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        QuizDao.createTable(db, ifNotExists);
        QuizsortDao.createTable(db, ifNotExists);
        ExamqueDao.createTable(db, ifNotExists);
        LightDao.createTable(db, ifNotExists);
        BiLiDao.createTable(db, ifNotExists);
        ListenDao.createTable(db, ifNotExists);
        StatusDao.createTable(db, ifNotExists);
        ExerciseDao.createTable(db, ifNotExists);
        LadderDao.createTable(db, ifNotExists);
    }

    /**
     * 删除表结构
     */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Drops the same nine tables, in the same order, as createAllTables, passing ifExists to
        // each unchanged.
        QuizDao.dropTable(db, ifExists);
        QuizsortDao.dropTable(db, ifExists);
        ExamqueDao.dropTable(db, ifExists);
        LightDao.dropTable(db, ifExists);
        BiLiDao.dropTable(db, ifExists);
        ListenDao.dropTable(db, ifExists);
        StatusDao.dropTable(db, ifExists);
        ExerciseDao.dropTable(db, ifExists);
        LadderDao.dropTable(db, ifExists);
    }
}
