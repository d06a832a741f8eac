/*
 * Stand-in for the Umeng SDK, which can't be had here: only the members this app calls.
 */
package com.umeng.analytics;

import android.content.Context;

/**
 * Page statistics; the stand-in records nothing.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
