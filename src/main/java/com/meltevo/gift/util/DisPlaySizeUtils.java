/*
 * Reads the current display metrics from the context's resources. dip2px scales by density and
 * adds 0.5 before truncating.
 */
package com.meltevo.gift.util;

import android.content.Context;

/**
 * Screen size and unit conversion.
 */
public class DisPlaySizeUtils {

    /**
     * @return the screen width in px
     */
    public static int getSreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp to px, rounded; e.g. 60dp at density 2.0 gives 120.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Example: 1.5dp at density 1.5 is 2.25, plus 0.5 gives 2.75, which is cast to 2.
        return (int) (dpValue * scale + 0.5f);
    }
}
