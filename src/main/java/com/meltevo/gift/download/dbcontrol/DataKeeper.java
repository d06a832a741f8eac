/*
 * Persists download tasks in one SQLite table keyed by taskID. save inserts or replaces a whole
 * row, update rewrites only a row that already exists, delete removes a row by id, and getAll
 * rebuilds every row into a new SQLDownLoadInfo. Every public method is synchronized on the one
 * DataKeeper, so threads sharing it never interleave their reads and writes. values() is the only
 * place that maps bean fields to column names, and getAll reads the same names back.
 */
package com.meltevo.gift.download.dbcontrol;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meltevo.gift.download.dbcontrol.bean.SQLDownLoadInfo;
import com.selrevel.framework.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes SQLDownLoadInfo rows; values go in as ContentValues or "?" arguments only. A
 * failed write is logged, not thrown, as download threads call it.
 */
public class DataKeeper {
    /**
     * Every per-task statement binds the id to this placeholder, so a taskID is never spliced into
     * the SQL text.
     */
    private static final String WHERE_ID = "taskID = ?";
    private final DataBaseHelper helper;

    public DataKeeper(Context context) {
        helper = new DataBaseHelper(context);
    }

    /**
     * With CONFLICT_REPLACE, a row that breaks a unique or primary-key constraint is deleted and
     * the new one inserted, rather than the insert failing.
     */
    public synchronized void save(SQLDownLoadInfo info) {
        write(() -> helper.getWritableDatabase().insertWithOnConflict(DataBaseHelper.TABLE, null, values(info),
                SQLiteDatabase.CONFLICT_REPLACE));
    }

    // Changes an existing row only, so a late update never brings back a deleted task.
    public synchronized void update(SQLDownLoadInfo info) {
        write(() -> helper.getWritableDatabase().update(DataBaseHelper.TABLE, values(info), WHERE_ID,
                new String[]{info.getTaskID()}));
    }

    /**
     * An id with no row deletes nothing and raises nothing.
     */
    public synchronized void delete(String taskId) {
        write(() -> helper.getWritableDatabase().delete(DataBaseHelper.TABLE, WHERE_ID, new String[]{taskId}));
    }

    public synchronized List<SQLDownLoadInfo> getAll() {
        List<SQLDownLoadInfo> list = new ArrayList<>();
        // This selects all columns with no filter and no order. The try-with-resources closes the
        // cursor even if a column lookup throws, and that exception leaves getAll, because reads
        // do not go through write.
        try (Cursor c = helper.getReadableDatabase().query(DataBaseHelper.TABLE, null, null, null, null, null, null)) {
            while (c.moveToNext()) {
                SQLDownLoadInfo info = new SQLDownLoadInfo();
                info.setTaskID(c.getString(c.getColumnIndexOrThrow("taskID")));
                info.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
                info.setFileName(c.getString(c.getColumnIndexOrThrow("fileName")));
                info.setFilePath(c.getString(c.getColumnIndexOrThrow("filePath")));
                info.setFileSize(c.getLong(c.getColumnIndexOrThrow("fileSize")));
                info.setDownloadSize(c.getLong(c.getColumnIndexOrThrow("downloadSize")));
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Only RuntimeException is caught, and Android's SQLiteException is one, so database errors
     * from a write stop here after being logged.
     */
    private void write(Runnable sql) {
        try {
            sql.run();
        } catch (RuntimeException e) {
            Logger.e("DataKeeper: " + e);
        }
    }

    /**
     * These column names must match the ones getAll reads. A null String field is stored as NULL.
     */
    private ContentValues values(SQLDownLoadInfo info) {
        ContentValues values = new ContentValues();
        values.put("taskID", info.getTaskID());
        values.put("url", info.getUrl());
        values.put("fileName", info.getFileName());
        values.put("filePath", info.getFilePath());
        values.put("fileSize", info.getFileSize());
        values.put("downloadSize", info.getDownloadSize());
        return values;
    }
}
