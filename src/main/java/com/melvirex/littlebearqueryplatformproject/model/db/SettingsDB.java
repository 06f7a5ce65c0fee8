package com.melvirex.littlebearqueryplatformproject.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;

import com.melvirex.littlebearqueryplatformproject.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 配置项数据库：表 settings(key, value)
 */
public class SettingsDB {

    private static final int READABLE = 0;
    public static final int WRITABLE = 1;

    private String table;
    private SettingsDBHelper helper;
    private SQLiteDatabase database;

    public SettingsDB(String table) {
        this(table, READABLE);
    }

    /**
     * Each instance opens the database and close() closes it, as Settings opens and closes it around every use.
     */
    public SettingsDB(String table, int mode) {
        this.table = table;
        helper = new SettingsDBHelper(BaseApplication.getContext());
        database = mode == WRITABLE ? helper.getWritableDatabase() : helper.getReadableDatabase();
    }

    /**
     * where.first is the selection with "?" placeholders, where.second their values (may be null).
     */
    public ArrayList<HashMap<String, String>> queryRows(Pair<String, ArrayList<String>> where, int limit) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        Cursor cursor = database.query(table, null, where.first, toArgs(where.second), null, null, null,
                String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                rows.add(readRow(cursor));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    public HashMap<String, String> queryRow(Pair<String, ArrayList<String>> where) {
        ArrayList<HashMap<String, String>> rows = queryRows(where, 1);
        return rows.size() > 0 ? rows.get(0) : null;
    }

    /**
     * replace true overwrites the row with the same key.
     */
    public void save(HashMap<String, String> cv, boolean replace) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, String> entry : cv.entrySet()) {
            values.put(entry.getKey(), entry.getValue());
        }
        if (replace) {
            database.replace(table, null, values);
        } else {
            database.insert(table, null, values);
        }
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public void close() {
        helper.close();
    }

    private static String[] toArgs(ArrayList<String> args) {
        return args == null ? null : args.toArray(new String[args.size()]);
    }

    private static HashMap<String, String> readRow(Cursor cursor) {
        HashMap<String, String> row = new HashMap<String, String>();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            row.put(cursor.getColumnName(i), cursor.getString(i));
        }
        return row;
    }

    private static class SettingsDBHelper extends SQLiteOpenHelper {
        private static final String DB_NAME = "settings.db";
        private static final int DB_VERSION = 1;

        SettingsDBHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS settings (key TEXT PRIMARY KEY, value TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
