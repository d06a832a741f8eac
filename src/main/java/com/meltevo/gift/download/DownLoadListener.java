/*
 * Callbacks for the stages of one download, each given the SQLDownLoadInfo record concerned;
 * onProgress and onStop also carry a flag.
 */
package com.meltevo.gift.download;

import com.meltevo.gift.download.dbcontrol.bean.SQLDownLoadInfo;

public interface DownLoadListener {

    /**
     * 开始下载
     */
    void onStart(SQLDownLoadInfo downLoadInfo);

    /**
     * 下载进度
     */
    void onProgress(SQLDownLoadInfo downLoadInfo, boolean isDownloading);

    /**
     * 下载完成
     */
    void onSuccess(SQLDownLoadInfo downLoadInfo);

    /**
     * 下载出错
     */
    void onError(SQLDownLoadInfo downLoadInfo);

    /**
     * 暂停下载
     */
    void onStop(SQLDownLoadInfo downLoadInfo, boolean isCancel);

}
