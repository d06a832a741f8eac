/*
 * Mutable holder of one download task: its id, source url, target file name and path, total size
 * and bytes done. It is passed between the database layer and the download listeners.
 */
package com.meltevo.gift.download.dbcontrol.bean;

/**
 * One download task as kept in the database and handed to DownLoadListener. fileSize is 0 while
 * unknown.
 */
public class SQLDownLoadInfo {
    private String taskID;
    private String url;
    private String fileName;
    private String filePath;
    private long fileSize;
    private long downloadSize;

    /**
     * Copies field by field. Strings are immutable, so the copy is a snapshot that later
     * setDownloadSize or other setter calls on the original leave unchanged, and the reverse also
     * holds.
     */
    public SQLDownLoadInfo copy() {
        SQLDownLoadInfo info = new SQLDownLoadInfo();
        info.taskID = taskID;
        info.url = url;
        info.fileName = fileName;
        info.filePath = filePath;
        info.fileSize = fileSize;
        info.downloadSize = downloadSize;
        return info;
    }

    public String getTaskID() { return taskID; }
    public void setTaskID(String taskID) { this.taskID = taskID; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public long getFileSize() { return fileSize; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public long getDownloadSize() { return downloadSize; }
    public void setDownloadSize(long downloadSize) { this.downloadSize = downloadSize; }
}
