/*
 * Stand-in for WCDB's com.tencent.wcdb.Cursor (WCDB's natives are Android-only builds): the
 * cursor that the WCDB SQLiteDatabase stand-in returns, an android.database.Cursor.
 */
package com.tencent.wcdb;

public interface Cursor extends android.database.Cursor {
}
