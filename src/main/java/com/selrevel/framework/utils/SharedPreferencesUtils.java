/*
 * Static typed getters and setters for strings, booleans and ints over one app-private
 * SharedPreferences file, looked up by name on every call. Each put opens a fresh editor and
 * commits it at once, and each get returns the caller's default when the key is absent.
 */
package com.selrevel.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 的工具类
 */

public class SharedPreferencesUtils {

    public static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences("cyw_gift", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor edit = getSp(context).edit();
        edit.putString(key, value);
        // commit writes synchronously on the calling thread, and its success result is dropped.
        edit.commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor edit = getSp(context).edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public static void putInteger(Context context, String key, int value) {
        SharedPreferences.Editor edit = getSp(context).edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public static String getString(Context context, String key, String defVaue) {
        return getSp(context).getString(key, defVaue);
    }

    /**
     * A key stored with another type makes this throw ClassCastException.
     */
    public static int getInteger(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }
}
