/*
 * Single entry point for putting a remote image into an ImageView. It drops the request when the
 * context or view is missing, or when the activity is finishing or destroyed. It can redirect http
 * urls toward the gift.api host, then hands the load to Glide, which runs asynchronously.
 */
package com.meltevo.gift.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selrevel.framework.utils.logger.Logger;

/**
 * Loads network images into views with Glide.
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView iv) {
        if (context == null || iv == null) {
            Logger.e("ImageLoader: no context or view for " + url);
            return;
        }
        // Glide refuses a destroyed activity; replies can arrive after a screen has closed.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // isDestroyed exists only from API 17, so older devices check isFinishing alone.
            if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && activity.isDestroyed())) {
                return;
            }
        }
        // The gift.api setting also points the image hosts at the server on this machine.
        String local = System.getProperty("gift.api");
        if (local != null && url != null && url.startsWith("http://")) {
            url = local + "img/" + url.substring(7);
        }
        Glide.with(context).load(url).into(iv);
    }
}
