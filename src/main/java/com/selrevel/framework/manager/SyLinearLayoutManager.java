/*
 * LinearLayoutManager with default settings, vertical and not reversed; the subclass only gives
 * the framework its own type.
 */
package com.selrevel.framework.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical list manager. It stays a LinearLayoutManager, which LoadMoreRecycleView needs to
 * detect the last row.
 */
public class SyLinearLayoutManager extends LinearLayoutManager {

    public SyLinearLayoutManager(Context context) {
        super(context);
    }
}
