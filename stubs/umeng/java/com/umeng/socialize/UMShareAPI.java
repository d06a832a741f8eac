/*
 * Stand-in for the Umeng SDK, which can't be had here: only the members this app calls.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Share entry point; the stand-in has no platform apps to hear back from.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Ignored here; Umeng hands it to share callbacks.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
