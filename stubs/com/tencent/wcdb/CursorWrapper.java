/*
 * Stand-in for WCDB's com.tencent.wcdb.CursorWrapper: an android.database.Cursor seen as a WCDB
 * Cursor.
 */
package com.tencent.wcdb;

public class CursorWrapper extends android.database.CursorWrapper implements Cursor {

    public CursorWrapper(android.database.Cursor cursor) {
        super(cursor);
    }
}
