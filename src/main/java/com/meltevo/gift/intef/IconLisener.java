/*
 * Single-method callback contract that passes a Bitmap to its implementer.
 */
package com.meltevo.gift.intef;

import android.graphics.Bitmap;

public interface IconLisener {
    void setIcon(Bitmap bitmap);
}
