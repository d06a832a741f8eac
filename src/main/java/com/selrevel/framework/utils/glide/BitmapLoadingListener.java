package com.selrevel.framework.utils.glide;

import android.graphics.Bitmap;

/**
 * glide trans to bitmap
 */

public interface BitmapLoadingListener {
    /**
     * Called with the loaded bitmap; onError carries no cause.
     */
    void onSuccess(Bitmap bitmap);

    void onError();
}
