/*
 * Sends a url off for downloading in one of two ways: as an ACTION_VIEW intent that the app
 * handling the url opens, or as a request queued in the system DownloadManager that saves into the
 * public Downloads folder. Both methods log and return at once when the url is null or empty, and
 * neither returns a result; the DownloadManager id is only logged.
 */
package com.selrevel.framework;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.selrevel.framework.utils.logger.Logger;

/**
 * Hands a download over to the browser or to the system download manager.
 */
public class DownloadUtils {

    /**
     * Opens the url in the browser, which then downloads it.
     */
    public static void DownloadWithUrlInBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.e("download url is empty");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application context,
        // start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Queues the url in the system DownloadManager; the file goes to the public Downloads folder
     * under the last segment of the url's path.
     */
    public static void DownloadWithUrlInSystem(String url, Context context) {
        if (TextUtils.isEmpty(url)) {
            Logger.e("download url is empty");
            return;
        }
        Uri uri = Uri.parse(url);
        String fileName = uri.getLastPathSegment();
        if (TextUtils.isEmpty(fileName))
            fileName = "download";
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(fileName);
        // The notification stays visible after the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = manager.enqueue(request);
        Logger.e("download queued " + id + " " + url);
    }
}
