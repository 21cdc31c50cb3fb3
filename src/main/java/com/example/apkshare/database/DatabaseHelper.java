/*
 * Wraps one process-wide SQLiteDatabase, opened through AssetDatabaseOpener, behind static
 * methods. getInstance must run first, because it opens the shared handle that queryTable,
 * deleteFromTable and insertRow all use. insertRow turns parallel column and value lists into
 * ContentValues before inserting.
 */
package com.example.apkshare.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;

import java.util.List;

public final class DatabaseHelper {
    private static DatabaseHelper instance;
    static AssetDatabaseOpener opener;
    /**
     * Shared by all callers; it stays null until getInstance has run.
     */
    static SQLiteDatabase database;

    private String tag = "DatabaseHelper";

    private DatabaseHelper() {
    }

    /**
     * Pairs columns and values by index, so values needs at least as many entries as columns.
     * Nulls and types other than the five handled are skipped, and booleans are stored as 1 or 0.
     */
    private static ContentValues toContentValues(List<String> columns, List values) {
        ContentValues cv;
        cv = new ContentValues();

        for (int i = 0; i < columns.size(); i++) {
            if (values.get(i) instanceof String) {
                cv.put(columns.get(i), (String) values.get(i));
            } else if (values.get(i) instanceof Integer) {
                cv.put(columns.get(i), (Integer) values.get(i));
            } else if (values.get(i) instanceof Long) {
                cv.put(columns.get(i), (Long) values.get(i));
            } else if (values.get(i) instanceof Float) {
                cv.put(columns.get(i), (Float) values.get(i));
            } else if (values.get(i) instanceof Boolean) {
                cv.put(columns.get(i), ((Boolean) values.get(i)) ? 1 : 0);
            }
        }

        return cv;
    }


    /**
     * Returns an open cursor only when the table has at least one row, and the caller must close
     * it. An empty table or any query error yields null.
     */
    public static Cursor queryTable(String tbl) {
        try {
            Cursor cursor = database.query(tbl, null, null, null, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                return cursor;
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ignored) {
        }
        return null;
    }


    /**
     * Each call closes any open handle and opens a fresh one, so cursors taken from the previous
     * handle should not be used afterwards.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper();
        }

        if (opener == null) {
            opener = new AssetDatabaseOpener(context);
        }
        if (database != null && database.isOpen()) {
            database.close();
        }

        database = opener.openDatabase();

        return instance;
    }

    public static int deleteFromTable(String tbl) {
        // With no where clause, every row is removed, and the number of deleted rows is returned.
        return database.delete(tbl, null, null);
    }


    public final long insertRow(String tbl, List<String> col, List data) {
        // log
        Log.e(tag, "insert: " + new Gson().toJson(data));

        try {
            // SQLiteDatabase.insert returns the new row id, or -1 on failure; a thrown exception
            // returns 0 instead.
            return database.insert(tbl, null, toContentValues(col, data));
        } catch (Exception e) {
            Log.e(tag, "Exception: " + e.toString());
            return 0;
        }
    }
}
