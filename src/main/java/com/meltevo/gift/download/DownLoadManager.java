/*
 * Three concurrent maps keyed by task id hold the shared state. tasks holds the live record,
 * workers holds a Worker only while a run is active, and listeners holds the callbacks. Public
 * mutators and finish are synchronized on the manager. Each Worker also locks its own record for
 * its whole run, so a resumed run waits until the run it replaces has ended. The constructor
 * reloads the saved rows without starting any of them.
 */
package com.meltevo.gift.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meltevo.gift.data.FilePath;
import com.meltevo.gift.download.dbcontrol.DataKeeper;
import com.meltevo.gift.download.dbcontrol.bean.SQLDownLoadInfo;
import com.selrevel.framework.utils.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads over HTTP, a thread per running task, into FilePath.getNoFinishedPath; a finished file
 * moves to FilePath.getFilePath and the task is forgotten. Unfinished tasks are kept in SQLite (the
 * bytes done are the unfinished file's length), so after a restart they are known again, paused, and
 * startTask resumes them from the bytes on disk (Range request).
 * <p>
 * The task's listener, as set when the call is delivered, is called on the main thread with a copy
 * of the record: onStart once the server answered; onProgress(info, true) at most every 100 ms while
 * bytes arrive, only when the size is known; onStop(info, false) when stopTask paused a running task
 * (isCancel is never true: deleteTask drops task and listener without a call); onError when it fails
 * (the task stays, paused; startTask retries); onSuccess once the file is in place.
 */
public class DownLoadManager {
    /**
     * Both the event kinds for post and the possible results of a run in finish.
     */
    private static final int START = 0, PROGRESS = 1, STOP = 2, ERROR = 3, SUCCESS = 4;

    /**
     * Package-private so that DownLoadService can tell whether the manager belongs to the current
     * application context.
     */
    final Context context;
    private final DataKeeper keeper;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Records are compared by identity in post and finish, so that a deleted or re-added task can
     * be told apart from the record a worker holds.
     */
    private final ConcurrentHashMap<String, SQLDownLoadInfo> tasks = new ConcurrentHashMap<>();
    /**
     * A task counts as downloading exactly while it has an entry here.
     */
    private final ConcurrentHashMap<String, Worker> workers = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, DownLoadListener> listeners = new ConcurrentHashMap<>();

    public DownLoadManager(Context context) {
        this.context = context;
        keeper = new DataKeeper(context);
        // downloadSize is taken from the unfinished file, so progress reflects the bytes that were
        // actually kept.
        for (SQLDownLoadInfo info : keeper.getAll()) {
            info.setDownloadSize(temp(info).length());
            tasks.put(info.getTaskID(), info);
        }
    }

    // Creates and starts a task: 1, or -1 (nothing done) when the id is known or an argument null.
    public int addTask(String taskId, String url, String fileName) {
        synchronized (this) {
            // A known id is refused even when that task is only paused.
            if (taskId == null || url == null || fileName == null || tasks.containsKey(taskId)) {
                Logger.e("addTask ignored: " + taskId);
                return -1;
            }
            SQLDownLoadInfo info = new SQLDownLoadInfo();
            info.setTaskID(taskId);
            info.setUrl(url);
            info.setFileName(fileName);
            // filePath is set to the final location. The bytes first go to the unfinished path
            // from temp().
            info.setFilePath(FilePath.getFilePath(taskId, fileName));
            temp(info).delete(); // a new task does not continue a leftover file
            keeper.save(info);
            tasks.put(taskId, info);
        }
        startTask(taskId);
        return 1;
    }

    // Starts or resumes a known task that is not running.
    public synchronized void startTask(String taskId) {
        SQLDownLoadInfo info = taskId == null ? null : tasks.get(taskId);
        // Calling this on a task that is already running does nothing.
        if (info != null && !workers.containsKey(taskId)) {
            Worker worker = new Worker(info);
            workers.put(taskId, worker);
            Thread thread = new Thread(worker, "download-" + taskId);
            thread.setDaemon(true);
            thread.start();
        }
    }

    // Pauses a running task; its thread reports onStop as it ends. Silent for a task not running:
    // the download list calls it on each redraw of a paused row.
    public synchronized void stopTask(String taskId) {
        // Removed at once, so isTaskdownloading turns false and startTask can queue a new Worker
        // straight away. That Worker then waits on the record's lock until this one has ended.
        Worker worker = taskId == null ? null : workers.remove(taskId);
        if (worker != null) {
            // The read loop checks this flag between reads, so the thread ends after the current
            // read returns or times out.
            worker.stopped = true;
        }
    }

    // Stops the task and forgets it: listener, database row and unfinished file.
    public synchronized void deleteTask(String taskId) {
        // Removed from tasks first, so the running worker's finish sees a different record and
        // returns without saving or reporting.
        SQLDownLoadInfo info = taskId == null ? null : tasks.remove(taskId);
        if (info != null) {
            stopTask(taskId);
            listeners.remove(taskId);
            keeper.delete(taskId);
            temp(info).delete();
        }
    }

    public TaskInfo getTaskInfo(String taskId) {
        SQLDownLoadInfo info = taskId == null ? null : tasks.get(taskId);
        // isOnDownloading reflects whether a Worker was registered at the moment of the call.
        return info == null ? null : new TaskInfo(info, workers.containsKey(taskId));
    }

    public boolean isTaskdownloading(String taskId) {
        return taskId != null && workers.containsKey(taskId);
    }

    /**
     * A null listener removes the current one.
     */
    public void setSingleTaskListener(String taskId, DownLoadListener listener) {
        if (taskId != null && listener != null) {
            listeners.put(taskId, listener);
        } else if (taskId != null) {
            listeners.remove(taskId);
        }
    }

    private static File temp(SQLDownLoadInfo info) {
        return new File(FilePath.getNoFinishedPath(info.getTaskID(), info.getFileName()));
    }

    // Reports on the main thread, unless the task was deleted (no listener) or replaced meanwhile;
    // a task that finished meanwhile still reports its start and progress before its success.
    private void post(final SQLDownLoadInfo info, final int kind) {
        // The copy is taken on the worker thread, so the listener sees the values of that moment
        // while the worker keeps updating info.
        final SQLDownLoadInfo copy = info.copy();
        handler.post(() -> {
            DownLoadListener l = listeners.get(copy.getTaskID());
            // Reports of a deleted task are dropped because its listener is gone. Other reports
            // are dropped when the id now maps to a different record. A finished task is no longer
            // in tasks, so its queued reports still pass this check.
            if (l == null || (kind != SUCCESS && tasks.containsKey(copy.getTaskID()) && tasks.get(copy.getTaskID()) != info)) {
                return;
            }
            switch (kind) {
                case START: l.onStart(copy); break;
                case PROGRESS: l.onProgress(copy, true); break;
                case STOP: l.onStop(copy, false); break;
                case ERROR: l.onError(copy); break;
                default: l.onSuccess(copy); break;
            }
        });
    }

    // Ends a run: moves a finished file into place, saves the progress, reports.
    private synchronized void finish(Worker worker, int result) {
        SQLDownLoadInfo info = worker.info;
        String id = info.getTaskID();
        // The two-argument remove leaves a newer Worker alone if a stop and restart have already
        // registered one.
        workers.remove(id, worker);
        if (tasks.get(id) != info) {
            return; // deleted meanwhile
        }
        if (result == SUCCESS) {
            File dest = new File(FilePath.getFilePath(id, info.getFileName()));
            // Any older file at the destination is deleted first, since the result of
            // File.renameTo onto an existing file depends on the platform.
            dest.getParentFile().mkdirs();
            dest.delete();
            if (temp(info).renameTo(dest)) {
                // The listener is kept, so the SUCCESS report below still reaches it.
                tasks.remove(id);
                keeper.delete(id);
            } else {
                Logger.e("download " + id + ": cannot move to " + dest);
                // A failed move is reported as an error. The task, its row and the unfinished file
                // all stay, so startTask can try again.
                result = ERROR;
            }
        }
        if (result != SUCCESS) {
            // Saves the sizes for STOP and ERROR, so the row matches the file on disk.
            keeper.update(info);
        }
        post(info, result);
    }

    private class Worker implements Runnable {
        final SQLDownLoadInfo info;
        volatile boolean stopped;

        Worker(SQLDownLoadInfo info) {
            this.info = info;
        }

        @Override
        public void run() {
            synchronized (info) { // a resumed task waits until the thread it replaces has ended
                int result;
                try {
                    // A run stopped before it began ends as STOP without opening a connection.
                    result = stopped ? STOP : download();
                } catch (Exception e) {
                    Logger.e("download " + info.getTaskID() + ": " + e);
                    // A failure after stopTask counts as a pause, not an error.
                    result = stopped ? STOP : ERROR;
                }
                finish(this, result);
            }
        }

        private int download() throws IOException {
            File temp = temp(info);
            temp.getParentFile().mkdirs();
            // The resume offset is the length of the unfinished file.
            long done = temp.length();
            HttpURLConnection conn = (HttpURLConnection) new URL(info.getUrl()).openConnection();
            try {
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                // Asks for the raw bytes, so the content length and the Range offset both count
                // file bytes rather than compressed ones.
                conn.setRequestProperty("Accept-Encoding", "identity");
                if (done > 0) {
                    conn.setRequestProperty("Range", "bytes=" + done + "-");
                }
                int code = conn.getResponseCode();
                // 416 means the offset is past the end. If that offset equals the size already
                // recorded, the file is complete.
                if (code == 416 && done > 0 && done == info.getFileSize()) {
                    return SUCCESS; // every byte was already on disk
                } else if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    if (code == 416) {
                        // Any other 416 means the bytes on disk do not fit this resource.
                        temp.delete(); // so that the retry starts over
                    }
                    throw new IOException("HTTP " + code);
                }
                // A 200 response ignores the Range, so the whole file is written again from offset
                // 0. The stream below then opens without append and overwrites the file.
                done = code == HttpURLConnection.HTTP_OK ? 0 : done; // 200: the whole file comes again
                int length = conn.getContentLength();
                // Example: with 300 bytes on disk, a 206 with length 700 gives fileSize 1000 and
                // downloadSize 300. An unknown length (-1) stores 0, which turns off progress
                // reports and the size check below.
                info.setFileSize(length < 0 ? 0 : done + length);
                info.setDownloadSize(done);
                // The sizes are saved before START is reported.
                keeper.update(info);
                if (stopped) {
                    return STOP;
                }
                post(info, START);
                long lastPost = System.currentTimeMillis();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp, done > 0)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while (!stopped && (n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        info.setDownloadSize(done);
                        long now = System.currentTimeMillis();
                        // Progress is reported at most every 100 ms, and only once the total size
                        // is known.
                        if (now - lastPost >= 100 && info.getFileSize() > 0) {
                            lastPost = now;
                            post(info, PROGRESS);
                        }
                    }
                }
                if (stopped) {
                    return STOP;
                }
                // A short body becomes an IOException and so an ERROR. The partial file stays, and
                // the next startTask resumes it with a Range request.
                if (info.getFileSize() > 0 && done != info.getFileSize()) {
                    throw new IOException("got " + done + " of " + info.getFileSize() + " bytes");
                }
                // When the length was unknown, this records the byte count that actually arrived.
                info.setFileSize(done);
                return SUCCESS;
            } finally {
                conn.disconnect();
            }
        }
    }
}
