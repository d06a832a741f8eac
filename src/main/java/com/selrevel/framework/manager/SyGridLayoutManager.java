/*
 * Grid manager with the given number of columns and GridLayoutManager's default vertical
 * orientation; it adds no behaviour of its own.
 */
package com.selrevel.framework.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Vertical grid manager for the small recommendation grids.
 */
public class SyGridLayoutManager extends GridLayoutManager {

    public SyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
