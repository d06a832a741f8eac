/*
 * Passes only the code and XML inflation constructors through to the library view; attribute
 * handling and circular drawing are all the parent's.
 */
package com.selrevel.framework.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round image view; the drawing is de.hdodenhof's CircleImageView.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
