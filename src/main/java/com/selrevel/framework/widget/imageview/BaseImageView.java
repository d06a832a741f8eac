/*
 * Adds nothing to ImageView beyond the code and XML constructors, so a layout can declare it
 * wherever an ImageView would go.
 */
package com.selrevel.framework.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plain ImageView used as the framework's image base type.
 */
public class BaseImageView extends ImageView {

    public BaseImageView(Context context) {
        super(context);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
