/*
 * A NestedScrollView with only the code and XML constructors; scrolling and nested-scroll dispatch
 * both come from the parent class.
 */
package com.selrevel.framework.widget.overscrollview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * Vertical scroll container of the home page.
 */
public class OverScrollView extends NestedScrollView {

    public OverScrollView(Context context) {
        super(context);
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
