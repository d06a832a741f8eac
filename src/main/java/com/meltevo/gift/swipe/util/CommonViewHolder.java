/*
 * Lets a ListView adapter reuse rows. getCVH returns the holder stored as a recycled view's tag,
 * or inflates and tags a new row. getView caches each child by id, so findViewById runs once per
 * id per row. position records which item the row currently shows.
 */
package com.meltevo.gift.swipe.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

/**
 * ListView row holder: kept as the row view's tag, with a cache of the row's child views.
 */
public class CommonViewHolder {
    public View convertView;
    private final SparseArray<View> views = new SparseArray<>();
    private int position;

    private CommonViewHolder(Context context, int layoutRes) {
        convertView = View.inflate(context, layoutRes, null);
        convertView.setTag(this);
    }

    /**
     * Reuses the holder of a recycled row, or inflates layoutRes for a new one.
     */
    public static CommonViewHolder getCVH(View convertView, Context context, int layoutRes) {
        // A recycled view whose tag is anything else is not reused, and a new row is inflated
        // instead.
        if (convertView != null && convertView.getTag() instanceof CommonViewHolder) {
            return (CommonViewHolder) convertView.getTag();
        }
        return new CommonViewHolder(context, layoutRes);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public View getView(int id) {
        View view = views.get(id);
        // An id missing from the layout caches null, so it is looked up again on every call and
        // still returns null.
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
