/*
 * Stand-in for WCDB's cipher settings. Android's SQLite has no cipher, so the page size is kept
 * and no page is encrypted.
 */
package com.tencent.wcdb.database;

public class SQLiteCipherSpec {
    public int pageSize = 4096;

    public SQLiteCipherSpec setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
