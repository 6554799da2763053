/*
 * Stand-in for WCDB's change listener: told the row ids that each insert, update or delete made
 * through the SQLiteDatabase stand-in touched, where they are known.
 */
package com.tencent.wcdb.database;

public interface SQLiteChangeListener {
    void onChange(SQLiteDatabase db, String database, String table, long[] inserts, long[] updates, long[] deletes);
}
