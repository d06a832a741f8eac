/*
 * Opens "download.db" at version 1. The table's columns hold the fields of an SQLDownLoadInfo, and
 * taskID is the primary key, so each id has at most one row.
 */
package com.meltevo.gift.download.dbcontrol;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The download database: one table, one row per unfinished task.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    public static final String TABLE = "downloadinfo";

    public DataBaseHelper(Context context) {
        // Raising this version number makes onUpgrade run on existing databases.
        super(context, "download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (taskID TEXT PRIMARY KEY, url TEXT, fileName TEXT,"
                + " filePath TEXT, fileSize INTEGER, downloadSize INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops every saved row, so unfinished tasks are no longer known, although
        // their partial files are not touched.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }
}
