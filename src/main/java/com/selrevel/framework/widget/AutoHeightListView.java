/*
 * ListView that always measures its height with an AT_MOST spec of a very large size, so it grows
 * to fit every row instead of scrolling when placed inside another scrolling layout. The width
 * spec passes through unchanged.
 */
package com.selrevel.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 
 * listView和GroupView的布局冲突时 -》将listView的显示高度设置为wrap_content
 */

public class AutoHeightListView  extends ListView {

    private int expandSpec;

    public AutoHeightListView(Context context) {
        super(context);
        init();
    }

    public AutoHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Shifting right by two keeps the size within the 30 bits MeasureSpec leaves for it,
        // because the top two bits hold the mode.
        expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        setOverScrollMode(View.OVER_SCROLL_NEVER);	// 不显示滚动到最顶部或最底部时出现的阴影条
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
