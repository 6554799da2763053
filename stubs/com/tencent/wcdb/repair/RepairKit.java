/*
 * Stand-in for WCDB's RepairKit: MasterInfo.save writes the database's schema (the sql of
 * sqlite_master, one statement a line) to the backup file that a repair would read. The key is
 * ignored.
 */
package com.tencent.wcdb.repair;

import android.database.Cursor;

import com.tencent.wcdb.database.SQLiteDatabase;

import java.io.FileWriter;
import java.io.IOException;

public class RepairKit {

    public static class MasterInfo {

        public static boolean save(SQLiteDatabase db, String path, byte[] key) {
            try (Cursor cursor = db.getDatabase().rawQuery("SELECT sql FROM sqlite_master WHERE sql NOT NULL", null);
                 FileWriter writer = new FileWriter(path)) {
                while (cursor.moveToNext()) {
                    writer.write(cursor.getString(0) + ";\n");
                }
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }
}
