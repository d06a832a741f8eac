/*
 * Lays a hidden view of zero height over the top of the activity's decor view when constructed.
 * setStatusBarTintEnabled shows or hides it, and setStatusBarTintResource colours it. Its height
 * follows the top system-window inset each time insets are applied to the decor view.
 */
package com.selrevel.framework.utils;

import android.app.Activity;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the status bar of a translucent-status window: a view as tall as the status bar is
 * laid over the top of the decor view and given the colour.
 */
public class SystemBarTintManager {
    private final View statusBarTintView;
    private boolean statusBarTintEnabled;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        statusBarTintView = new View(activity);
        // The height stays 0 until the first insets arrive. FrameLayout params with TOP gravity
        // are used because the decor view is a FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0);
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        statusBarTintView.setVisibility(View.GONE);
        // Added as the last child, so it is drawn above the window's content.
        decorView.addView(statusBarTintView);
        // As tall as the top inset that the window really gets, which fitsSystemWindows pads.
        ViewCompat.setOnApplyWindowInsetsListener(decorView, (v, insets) -> {
            params.height = insets.getSystemWindowInsetTop();
            statusBarTintView.setLayoutParams(params);
            // Calling the decor view's own inset handling keeps its normal processing, which
            // setting a listener otherwise replaces.
            return ViewCompat.onApplyWindowInsets(v, insets);
        });
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * @param res a colour or drawable resource id
     */
    public void setStatusBarTintResource(int res) {
        // A colour resource becomes a plain colour fill, and 0 removes the background.
        statusBarTintView.setBackgroundResource(res);
    }
}
