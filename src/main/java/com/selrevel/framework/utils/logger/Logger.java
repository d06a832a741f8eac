/*
 * Static error logger: e() writes at error level under TAG unless level is NONE, and any other
 * level, FULL included, logs. level is a public mutable static, so any code can change it at run
 * time.
 */
package com.selrevel.framework.utils.logger;

import android.util.Log;

/**
 * App log. Everything goes to android.util.Log under the tag "gift"; LogLevel.NONE silences it.
 */
public class Logger {
    public static final String TAG = "gift";
    public static LogLevel level = LogLevel.FULL;

    public static void e(String msg) {
        if (level == LogLevel.NONE)
            return;
        // Log.e rejects a null message, and callers pass e.getMessage(), which may be null.
        Log.e(TAG, String.valueOf(msg));
    }
}
