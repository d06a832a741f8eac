/*
 * Binds a list of items to RecyclerView rows that all share one layout and one BaseHolder
 * subclass. The adapter keeps its own list: the constructor, setAll and addAll copy from the
 * caller's list. Each new holder is built through its (View) constructor and then has init()
 * called, and each bind passes it the whole list plus the position. Detach is forwarded to the
 * holder. No mutator notifies the RecyclerView, so the caller must.
 */
package com.selrevel.framework.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrevel.framework.base.BaseHolder;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for one item layout and one BaseHolder subclass. Holders are built by
 * reflection through their (View) constructor.
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {
    // A copy of the caller's list, so the caller can hand the same list to setAll later.
    protected List<T> mDatas = new ArrayList<>();
    protected int mLayoutRes;
    protected Class<? extends BaseHolder<T>> mHolderClass;

    public BaseRecyclerAdapter(List<T> datas, int layoutRes, Class<? extends BaseHolder<T>> holderClass) {
        if (datas != null)
            mDatas.addAll(datas);
        mLayoutRes = layoutRes;
        mHolderClass = holderClass;
    }

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutRes, parent, false);
        BaseHolder<T> holder;
        try {
            // The holder class must declare a constructor taking exactly one View; setAccessible
            // lets it be private. A non-static inner class has no such constructor, because its
            // constructor also takes the outer instance.
            Constructor<? extends BaseHolder<T>> constructor = mHolderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            holder = constructor.newInstance(view);
        } catch (Exception e) {
            // Any reflection failure, such as a missing constructor, an abstract class or an
            // exception thrown inside the constructor, becomes an unchecked exception when the
            // first row is created.
            throw new RuntimeException("cannot create holder " + mHolderClass.getName(), e);
        }
        holder.init();
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, int position) {
        // The holder picks its item by position from the full list, so it can also see
        // neighbouring items.
        holder.setDatas(mDatas, position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onViewDetachedFromWindow(BaseHolder<T> holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    /**
     * Replaces the items; the caller still calls notifyDataSetChanged.
     */
    public void setAll(List<T> datas) {
        // The copy is taken before clear(), so passing mDatas itself still refills the adapter
        // instead of emptying it. A null list leaves the adapter empty.
        List<T> copy = datas == null ? new ArrayList<T>() : new ArrayList<>(datas);
        mDatas.clear();
        mDatas.addAll(copy);
    }

    public void addAll(List<T> datas) {
        // A null list is ignored; otherwise the items are appended after the existing ones.
        if (datas != null)
            mDatas.addAll(new ArrayList<>(datas));
    }

    public void clear() {
        mDatas.clear();
    }
}
