/*
 * Service class whose static accessor owns the single manager. onBind returns null, so binding to
 * the service yields nothing.
 */
package com.meltevo.gift.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.meltevo.gift.AppApplication;

/**
 * Holds the one DownLoadManager. Nothing has to start the service: the manager is created on first
 * use with the application context (again for a new application, as under Robolectric).
 */
public class DownLoadService extends Service {
    private static DownLoadManager manager;

    public static synchronized DownLoadManager getDownLoadManager() {
        Context context = AppApplication.getContext();
        // The manager is rebuilt when the application context differs from its own. A null context
        // keeps whatever manager already exists.
        if (manager == null || (context != null && manager.context != context)) {
            manager = new DownLoadManager(context);
        }
        return manager;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
