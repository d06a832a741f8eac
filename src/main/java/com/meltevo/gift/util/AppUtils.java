/*
 * Static helpers over the package manager: they list installed non-system packages, read one
 * package's version code, check a shared installed-app map and build a launch intent. All but
 * getLaunchIntent use the application context or map held by AppApplication instead of a caller's
 * context.
 */
package com.meltevo.gift.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meltevo.gift.AppApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppUtils {

    /**
     * Maps package name to version code for each package without FLAG_SYSTEM, overwriting existing
     * keys; any exception ends the scan quietly and keeps the entries already added.
     */
    public static void loadCustomPkgInfos(Map<String, Integer> apps) {
        try {
            List<PackageInfo> infos = AppApplication.getContext().getPackageManager().getInstalledPackages(PackageManager.GET_ACTIVITIES);
            for (PackageInfo info : infos) {
                // 判断非系统应用
                if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    // 获取非系统应用的安装包
                    apps.put(info.packageName, info.versionCode);
                }
            }
        } catch (Exception e) {
        }
    }

    public static List<PackageInfo> getInstallApps(){
        List<PackageInfo> infos = new ArrayList<>();
        try {
            List<PackageInfo> installed = AppApplication.getContext().getPackageManager().getInstalledPackages(0);
            for (PackageInfo info : installed) {
                // 判断非系统应用
                if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    // 获取非系统应用的安装包
                    infos.add(info);
                }
            }
        } catch (Exception e) {
            // Callers get null, not an empty list, when the query throws.
            infos = null;
        }
        return infos;
    }

    public static int getVersionCode(String packageName){

        PackageManager packageManager = AppApplication.getContext().getPackageManager();
        // Integer.MAX_VALUE is what comes back when the package is not installed.
        int versionCode = Integer.MAX_VALUE;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    public static boolean isAppInstalled(String pkgName){

        // Reads only the shared AppApplication.apps map, not the package manager, and gives false
        // while that map is null.
        return AppApplication.apps != null && AppApplication.apps.containsKey(pkgName);
    }

    /*** 获取可以启动的app的Intent
     * @param context
     * @param pkgName
     * @return */
    public static Intent getLaunchIntent(Context context , String pkgName) {
        PackageManager pkgManager = context.getPackageManager();
        // Returns null when the package is absent or has no launcher activity.
        return pkgManager.getLaunchIntentForPackage(pkgName);
    }
}
