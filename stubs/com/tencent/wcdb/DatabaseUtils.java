/*
 * Stand-in for WCDB's com.tencent.wcdb.DatabaseUtils, handing on to android.database.DatabaseUtils.
 * SQLCipher's sqlcipher_export('to', 'from') is not in Android's SQLite: a query that calls it
 * copies every table and index of the attached database 'from' into 'to' here.
 */
package com.tencent.wcdb;

import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Unlike SQLCipher's sqlcipher_export, this copy skips views and triggers, and only the first
 * sqlcipher_export call in a query is run; the rest of that query is never executed and null is
 * returned.
 */
public class DatabaseUtils {
    private static final Pattern EXPORT = Pattern.compile("sqlcipher_export\\(\\s*'(\\w+)'\\s*,\\s*'(\\w+)'\\s*\\)");

    public static String sqlEscapeString(String value) {
        return android.database.DatabaseUtils.sqlEscapeString(value);
    }

    public static long longForQuery(SQLiteDatabase db, String query, String[] selectionArgs) {
        return android.database.DatabaseUtils.longForQuery(db.getDatabase(), query, selectionArgs);
    }

    public static String stringForQuery(SQLiteDatabase db, String query, String[] selectionArgs) {
        Matcher export = EXPORT.matcher(query);
        if (export.find()) {
            export(db.getDatabase(), export.group(1), export.group(2));
            return null;
        }
        return android.database.DatabaseUtils.stringForQuery(db.getDatabase(), query, selectionArgs);
    }

    private static void export(android.database.sqlite.SQLiteDatabase db, String to, String from) {
        List<String[]> objects = new ArrayList<>();
        android.database.Cursor cursor = db.rawQuery("SELECT type, name, sql FROM " + from
                + ".sqlite_master WHERE sql NOT NULL AND name NOT LIKE 'sqlite_%' ORDER BY type = 'index'", null);
        while (cursor.moveToNext()) {
            objects.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)});
        }
        cursor.close();
        for (String[] object : objects) {
            String name = "\"" + object[1].replace("\"", "\"\"") + "\"";
            if ("table".equals(object[0])) {
                db.execSQL(object[2].replaceFirst("(?i)^CREATE\\s+TABLE\\s+(IF\\s+NOT\\s+EXISTS\\s+)?\\S+",
                        "CREATE TABLE " + to + "." + Matcher.quoteReplacement(name)));
                db.execSQL("INSERT INTO " + to + "." + name + " SELECT * FROM " + from + "." + name);
            } else if ("index".equals(object[0])) {
                db.execSQL(object[2].replaceFirst("(?i)^CREATE\\s+(UNIQUE\\s+)?INDEX\\s+(IF\\s+NOT\\s+EXISTS\\s+)?",
                        "CREATE $1INDEX " + to + "."));
            }
        }
    }
}
