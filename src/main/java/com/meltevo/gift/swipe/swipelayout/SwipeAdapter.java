/*
 * Adapts rows whose root view is a SwipeLayout, registering itself as each row's swipe-state and
 * touch-down listener. State callbacks maintain a set of rows that are open or being dragged, and
 * the set's size goes to an optional listener. A touch-down on a row outside that set closes every
 * row in it. A delete button resolves its row position by walking up to the ancestor tagged with
 * the row's CommonViewHolder.
 */
package com.meltevo.gift.swipe.swipelayout;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.meltevo.gift.R;
import com.meltevo.gift.swipe.bean.ISwipeBean;
import com.meltevo.gift.swipe.swipelayout.widget.SwipeLayout;
import com.meltevo.gift.swipe.util.CommonViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SwipeAdapter<T extends ISwipeBean> extends BaseAdapter implements SwipeLayout.OnSwipeStateChangeListener, SwipeLayout.OnDownListener {

    /**
     * Membership changes only in onStateChange and is read in onDown; being a set, repeated OPEN
     * or DRAGING events for one row count once.
     */
    Set<SwipeLayout> notCloseSwipeLayouts = new HashSet<>();

    List<T> data;

    OnNotCloseSwipeLayoutCountChangeListener mOnNotCloseSwipeLayoutCountChangeListener;

    @Override
    public int getCount() {
        return 30;
    }

    public void setOnNotCloseSwipeLayoutCountChangeListener(OnNotCloseSwipeLayoutCountChangeListener mOnNotCloseSwipeLayoutCountChangeListener) {
        this.mOnNotCloseSwipeLayoutCountChangeListener = mOnNotCloseSwipeLayoutCountChangeListener;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast on the next lines needs item_mine_swipe's root to be a SwipeLayout, or it
        // throws ClassCastException.
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, parent.getContext(), R.layout.item_mine_swipe);
        // Storing the position on every bind keeps it current when convertView is recycled for
        // another row.
        cvh.setPosition(position);
        SwipeLayout itemSwipeLayout = (SwipeLayout) cvh.convertView;
        itemSwipeLayout.setOnDownListener(this);
        itemSwipeLayout.setOnSwipeStateChangeListener(this);

        cvh.getView(R.id.tv_btn_delete).setOnClickListener(deleteOcl);

        return cvh.convertView;
    }

    public void setData(List<T> data)
    {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onStateChange(SwipeLayout layout, SwipeLayout.SwipeState oldState, SwipeLayout.SwipeState newState) {
        // States other than OPEN, DRAGING and CLOSE leave the set unchanged, though the count is
        // still reported below.
        if (newState == SwipeLayout.SwipeState.OPEN || newState == SwipeLayout.SwipeState.DRAGING) {
            notCloseSwipeLayouts.add(layout);
        } else if (newState == SwipeLayout.SwipeState.CLOSE) {
            notCloseSwipeLayouts.remove(layout);
        }
        // Fires on every state change, even when the size stays the same. For example, two DRAGING
        // events on one row report 1 twice.
        if (mOnNotCloseSwipeLayoutCountChangeListener != null) {
            mOnNotCloseSwipeLayoutCountChangeListener.onCountChange(notCloseSwipeLayouts.size());
        }
    }

    @Override
    public void onDown(View v) {
        // With row A open, a down on row B closes A. A down on A itself closes nothing.
        if (!notCloseSwipeLayouts.contains(v)) {
            for (SwipeLayout swipeLayout : notCloseSwipeLayouts) {
                swipeLayout.close();
            }
        }
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Log.d("onTouch", (event.getAction() == MotionEvent.ACTION_DOWN) + "");
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (!notCloseSwipeLayouts.contains(v)) {
                    for (SwipeLayout swipeLayout : notCloseSwipeLayouts) {
                        swipeLayout.close();
                    }
                }
            }
            return false;
        }
    };

    private View.OnClickListener itemOcl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            View view = getParentWithTag(v, CommonViewHolder.class);
            if (view != null) {
                CommonViewHolder cvh = (CommonViewHolder) view.getTag();
                Toast.makeText(v.getContext(), "click  " + cvh.getPosition(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private View.OnClickListener callOcl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            View view = getParentWithTag(v, CommonViewHolder.class);
            if (view != null) {
                CommonViewHolder cvh = (CommonViewHolder) view.getTag();
                Toast.makeText(v.getContext(), "call  " + cvh.getPosition(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private View.OnClickListener deleteOcl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag class was matched exactly, so this cast cannot fail.
            View view = getParentWithTag(v, CommonViewHolder.class);
            if (view != null) {
                CommonViewHolder cvh = (CommonViewHolder) view.getTag();
                Toast.makeText(v.getContext(), "delete " + cvh.getPosition(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Receives the number of rows currently open or dragging.
     */
    public interface OnNotCloseSwipeLayoutCountChangeListener {
        public void onCountChange(int count);
    }

    // Walks up the parents to the first one tagged with an instance of klass; null if there is none.
    public static <V> View getParentWithTag(View child, Class<V> klass) {
        View recursive = null;
        ViewParent parent = child.getParent();
        // A null parent, or a non-ViewGroup parent such as the window root, ends the search with
        // null.
        if (parent != null && parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            recursive = group;
             Object tag = group.getTag();
            if (tag == null) {
                return getParentWithTag(recursive, klass);
            } else if (tag.getClass() != klass) {
                return getParentWithTag(recursive, klass);
            } else {
                return group;
            }
        } else {

            return recursive;
        }
    }
}
