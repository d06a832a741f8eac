/*
 * Untitled dialog whose content, window size and gravity all come from the caller; the constructor
 * sets them, so the dialog can be shown as soon as it is built.
 */
package com.selrevel.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Untitled dialog showing a given content view at a given window size and gravity.
 */
public class CommonDialog extends Dialog {

    /**
     * @param width   window width in px, or a ViewGroup.LayoutParams constant
     * @param height  window height in px, or a ViewGroup.LayoutParams constant
     * @param gravity window gravity, e.g. Gravity.CENTER
     */
    public CommonDialog(Context context, View content, int width, int height, int gravity) {
        super(context);
        // requestWindowFeature must run before setContentView; the window rejects feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            params.gravity = gravity;
            // The changed attributes are written back through setAttributes, so the new size and
            // gravity take effect.
            window.setAttributes(params);
        }
    }
}
