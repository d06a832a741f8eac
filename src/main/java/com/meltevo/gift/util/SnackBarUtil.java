/*
 * Wraps Snackbar.make so callers pass a view, text and duration. A null view shows nothing instead
 * of throwing.
 */
package com.meltevo.gift.util;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Short messages shown at the bottom of the screen.
 */
public class SnackBarUtil {

    /**
     * @param anchor   any view of the screen; Snackbar finds the screen's root from it
     * @param duration Snackbar.LENGTH_SHORT (-1), LENGTH_LONG (0) or LENGTH_INDEFINITE (-2)
     */
    public static void showSnackBar(View anchor, String msg, int duration) {
        if (anchor == null)
            return;
        Snackbar.make(anchor, msg, duration).show();
    }
}
