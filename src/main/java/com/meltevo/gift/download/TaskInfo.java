/*
 * Holds info.copy() rather than the live record, so later worker updates do not change it.
 */
package com.meltevo.gift.download;

import com.meltevo.gift.download.dbcontrol.bean.SQLDownLoadInfo;

/**
 * A snapshot of one task known to DownLoadManager (callers only null-check it).
 */
public class TaskInfo {
    public final SQLDownLoadInfo info;
    public final boolean isOnDownloading;

    TaskInfo(SQLDownLoadInfo info, boolean isOnDownloading) {
        this.info = info.copy();
        this.isOnDownloading = isOnDownloading;
    }
}
