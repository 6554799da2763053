/*
 * Opens one shared, encrypted use_db database at version 2 with 1024-byte pages and owns the
 * schema of the six tables in this package. getInstance builds the instance lazily, using
 * double-checked locking on a volatile field. destroy closes it and clears the field, so the next
 * getInstance opens a fresh one. On first creation every table is made and repair master info is
 * saved beside the database file; on upgrade only the ExamMo table is rebuilt.
 */
package com.jalvizo.xw.sqlite.db;

import android.content.Context;

import com.jalvizo.xw.utils.Logs;
import com.tencent.wcdb.database.SQLiteChangeListener;
import com.tencent.wcdb.database.SQLiteCipherSpec;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteOpenHelper;
import com.tencent.wcdb.repair.RepairKit;

//创建多张表的方法
public class UseHelper extends SQLiteOpenHelper {
    private static volatile UseHelper Instance = null;
    private static final SQLiteCipherSpec CIPHER_SPEC = new SQLiteCipherSpec().setPageSize(1024);
    public static UseHelper getInstance(Context context) {
        if (Instance == null) {
            synchronized (UseHelper.class) {
                if (Instance == null) {
                    Instance = new UseHelper(context);
                }
            }
        }
        return Instance;
    }
    /**
     * Must follow a getInstance call, because the field is null otherwise.
     */
    public static void destroy() {
        Instance.close();
        Instance = null;
    }
    public UseHelper(Context context) {
        super(context, "use_db", "YOUR_DB_KEY".getBytes(),CIPHER_SPEC, null, 2, null);//设置数据库版本为2
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createAllTables(db,true);
        // The backup sits next to the database file with an -mbak suffix and is saved with the
        // same key bytes used to open the database, so RepairKit can read it when recovering a
        // damaged file.
        String backup_path = db.getPath() + "-mbak";
        RepairKit.MasterInfo.save(db, backup_path, "YOUR_DB_KEY".getBytes());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logs.e("xxx 补传 oldVersion = " + oldVersion + ", newVersion = " + newVersion);
        // Only a target version of 2 does anything here. The ExamMo table is dropped and recreated
        // empty, which loses its rows, while the other tables keep theirs.
        if(newVersion==2){
            ExamMoDb.dropTable(db, true);
            ExamMoDb.createTable(db,true);
        }
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // Runs before the database is used. Checkpoints run asynchronously, and every insert,
        // update and delete is passed to the listener registered below.
        db.setAsyncCheckpointEnabled(true);
        db.setChangeListener(new SQLiteChangeListener() {
            private StringBuilder mSB = new StringBuilder();

            private void printIds(String label, long[] ids) {
                mSB.append(label).append(": ");
                for (long id : ids) {
                    mSB.append(id).append(", ");
                }
                mSB.setLength(0);
            }

            @Override
            public void onChange(SQLiteDatabase sqLiteDatabase, String database, String table,
                                 long[] insertIds, long[] updateIds, long[] deleteIds) {
                printIds("INSERT", insertIds);
                printIds("UPDATE", updateIds);
                printIds("DELETE", deleteIds);
            }
        }, true);
    }
    /**
     * onCreate calls this with ifNotExists true, and with that setting it can also run on an
     * existing database without failing on tables that are already there.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        ExamDb.createTable(db,ifNotExists);
        ListenDb.createTable(db,ifNotExists);
        StatusDb.createTable(db,ifNotExists);
        ExerciseDb.createTable(db,ifNotExists);
        LadderDb.createTable(db,ifNotExists);
        ExamMoDb.createTable(db, ifNotExists);
    }

    /**
     * Pairs with createAllTables. Dropping all six tables discards every stored row.
     */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        ExamDb.dropTable(db,ifExists);
        ListenDb.dropTable(db,ifExists);
        StatusDb.dropTable(db,ifExists);
        ExerciseDb.dropTable(db,ifExists);
        LadderDb.dropTable(db,ifExists);
        ExamMoDb.dropTable(db,ifExists);
    }

}
