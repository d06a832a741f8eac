/*
 * Keeps its own list of rows and inflates mLayoutRes for each holder. The holder is built
 * reflectively from mHolderClass with the fragment and the view, then init() runs once. Each bind
 * gives the holder the whole list plus its position, and detach events are passed on to the
 * holder.
 */
package com.meltevo.gift.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltevo.gift.holder.FragmentBaseHolder;
import com.selrevel.framework.fragment.BaseFragment;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Like BaseRecyclerAdapter, for rows that call back into their fragment: holders are built by
 * reflection through their (BaseFragment, View) constructor.
 */
public class FragmentRecyclerAdapter<T> extends RecyclerView.Adapter<FragmentBaseHolder<T>> {
    protected BaseFragment mFragment;
    protected List<T> mDatas = new ArrayList<>();
    protected int mLayoutRes;
    protected Class<? extends FragmentBaseHolder<T>> mHolderClass;
    private final SparseArray<Object> mTags = new SparseArray<>();

    public FragmentRecyclerAdapter(BaseFragment fragment, List<T> datas, int layoutRes,
                                   Class<? extends FragmentBaseHolder<T>> holderClass) {
        mFragment = fragment;
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // are not seen here. A null list starts empty.
        if (datas != null)
            mDatas.addAll(datas);
        mLayoutRes = layoutRes;
        mHolderClass = holderClass;
    }

    @Override
    public FragmentBaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutRes, parent, false);
        FragmentBaseHolder<T> holder;
        try {
            // The holder class must declare a (BaseFragment, View) constructor. setAccessible lets
            // a non-public one be used. Any reflection failure is rethrown as a RuntimeException
            // naming the class, so the list fails on its first row.
            Constructor<? extends FragmentBaseHolder<T>> constructor =
                    mHolderClass.getDeclaredConstructor(BaseFragment.class, View.class);
            constructor.setAccessible(true);
            holder = constructor.newInstance(mFragment, view);
        } catch (Exception e) {
            throw new RuntimeException("cannot create holder " + mHolderClass.getName(), e);
        }
        // Runs once per holder, before its first bind.
        holder.init();
        return holder;
    }

    @Override
    public void onBindViewHolder(FragmentBaseHolder<T> holder, int position) {
        holder.setDatas(mDatas, position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onViewDetachedFromWindow(FragmentBaseHolder<T> holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    /**
     * Does not notify the RecyclerView, so the caller has to refresh it afterwards.
     */
    public void clear() {
        mDatas.clear();
    }

    /**
     * Removes the row at position and tells the list, so rows below move up. Out of range
     * positions are ignored.
     */
    public void remove(int position) {
        if (position < 0 || position >= mDatas.size())
            return;
        mDatas.remove(position);
        notifyItemRemoved(position);
        // Example: with 5 rows, removing position 1 leaves 4 rows and rebinds positions 1 to 3.
        // Those holders get their new positions passed to setDatas.
        notifyItemRangeChanged(position, mDatas.size() - position);
    }

    public void setTag(int key, Object tag) {
        mTags.put(key, tag);
    }
}
