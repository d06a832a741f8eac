/*
 * Reserves space below each row in getItemOffsets and paints the drawable into that space in
 * onDraw. Both use dividerHeight, so the gap and the painted strip always match. A drawable that
 * fails to load gives a zero gap and no drawing.
 */
package com.meltevo.gift.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider for vertical lists: the drawable is drawn under each row, as tall as its intrinsic
 * height (1px when it has none), across the list's inner width.
 */
public class ItemDivider extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;

    public ItemDivider(Context context, int drawableRes) {
        mDivider = ContextCompat.getDrawable(context, drawableRes);
    }

    private int dividerHeight() {
        if (mDivider == null)
            return 0;
        int height = mDivider.getIntrinsicHeight();
        // Colors and unsized shapes report an intrinsic height of -1. Falling back to 1 keeps such
        // a divider visible.
        return height > 0 ? height : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every row gets the bottom gap, the last one included.
        outRect.set(0, 0, 0, dividerHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null)
            return;
        // The horizontal bounds follow the list's padding rather than each child's, so all
        // dividers share one width.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int height = dividerHeight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Measuring from the visible bottom, with the margin and translationY included, keeps
            // the divider attached to its row while the row animates.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mDivider.setBounds(left, top, right, top + height);
            mDivider.draw(c);
        }
    }
}
