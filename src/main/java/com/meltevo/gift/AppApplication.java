/*
 * Keeps one static application context and wires up app-wide services when the process starts: the
 * framework library, Hawk storage, HawkUtils, a package map, and a connectivity receiver. The
 * receiver turns connectivity broadcasts into EventBus NetWorkEvent posts, and only posts when the
 * state changes. The instance helpers never use their own base context. They go through
 * getContext(), check their input first, and on failure log the problem and show a toast instead
 * of throwing.
 */
package com.meltevo.gift;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.meltevo.gift.data.HawkUtils;
import com.meltevo.gift.util.AppUtils;
import com.orhanobut.hawk.Hawk;
import com.selrevel.framework.Libaray;
import com.selrevel.framework.event.NetWorkEvent;
import com.selrevel.framework.utils.UIHelper;
import com.selrevel.framework.utils.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the application context for static use. The instance methods isInstalled, installApk and
 * startApp are called on "new AppApplication()", which has no base context, so they only use the
 * static context from getContext().
 */
public class AppApplication extends Application {
    /**
     * Null until onCreate runs. Until then isInstalled and startApp return early. In installApk a
     * null context throws inside the try block and ends in the failure toast.
     */
    private static Context context;
    /**
     * Non-system packages (name to versionCode) found at start, see util.AppUtils.
     */
    public static Map<String, Integer> apps;

    public AppApplication() {
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup, so getContext() is already non-null for every call that
        // follows.
        context = this;
        Libaray.init(this);
        Hawk.init(this).build();
        HawkUtils.start();
        // A fresh map on every onCreate, filled by AppUtils.loadCustomPkgInfos. isInstalled later
        // only removes entries from it and never adds any.
        apps = new HashMap<>();
        AppUtils.loadCustomPkgInfos(apps);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ wants an explicit flag; system broadcasts still reach a non-exported receiver.
            registerReceiver(new NetWorkReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(new NetWorkReceiver(), filter);
        }
    }

    /**
     * Posts NetWorkEvent(-1) when the network goes away and NetWorkEvent(1) when it comes back.
     * The first "connected" state (the sticky broadcast on registering) is not posted.
     */
    private static class NetWorkReceiver extends BroadcastReceiver {
        /**
         * Last connectivity state seen: 0 unknown, 1 connected, -1 none.
         */
        private int netState = 0;

        @Override
        public void onReceive(Context ctx, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            // Counts as connected only when the broadcast does not report "no connectivity" and
            // the active network says it is connected. A missing ConnectivityManager or no active
            // network gives -1.
            int state = (!noConnectivity && info != null && info.isConnected()) ? 1 : -1;
            // Repeated broadcasts of the same state post nothing.
            if (state == netState) {
                return;
            }
            // Example: the first broadcast reports connected, so netState goes from 0 to 1 and the
            // method returns without posting. If that first broadcast reports -1 instead, it is
            // posted, and so is the later 1.
            boolean first = netState == 0;
            netState = state;
            if (first && state == 1) {
                return;
            }
            Logger.e("NetWorkEvent " + state);
            EventBus.getDefault().post(new NetWorkEvent(state));
        }
    }

    /**
     * Asks the package manager directly. NameNotFoundException means the package is gone, so it is
     * also dropped from apps to keep that map in step. Any other failure falls back to
     * AppUtils.isAppInstalled. An empty name always gives false.
     */
    public boolean isInstalled(String pkg) {
        if (TextUtils.isEmpty(pkg) || getContext() == null) {
            return false;
        }
        // The package manager is asked first, since apps is only filled at start.
        try {
            getContext().getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            if (apps != null) {
                apps.remove(pkg);
            }
            return false;
        } catch (Exception e) {
            return AppUtils.isAppInstalled(pkg);
        }
    }

    /**
     * Opens the system installer on the APK through an ACTION_VIEW intent with a file Uri and the
     * APK MIME type. A null or missing path only logs and shows a toast.
     */
    public void installApk(String apkPath) {
        File file = apkPath == null ? null : new File(apkPath);
        if (file == null || !file.exists()) {
            Logger.e("installApk: no file " + apkPath);
            UIHelper.showToast("安装包不存在,请重新下载");
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // Needed because the application context, not an activity, starts the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            Logger.e("installApk: " + e.getMessage());
            UIHelper.showToast("无法安装该应用");
        }
    }

    /**
     * Gets the launch intent from AppUtils.getLaunchIntent. An empty name, a missing context, or
     * no launch intent all end in the same toast. The start itself is also wrapped, so a failure
     * there shows that toast too.
     */
    public void startApp(String pkg) {
        Intent intent = null;
        if (!TextUtils.isEmpty(pkg) && getContext() != null) {
            intent = AppUtils.getLaunchIntent(getContext(), pkg);
        }
        if (intent == null) {
            Logger.e("startApp: no launch intent for " + pkg);
            UIHelper.showToast("无法启动该游戏");
            return;
        }
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            Logger.e("startApp: " + e.getMessage());
            UIHelper.showToast("无法启动该游戏");
        }
    }
}
