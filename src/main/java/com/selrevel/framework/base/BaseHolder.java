/*
 * Base RecyclerView holder: the constructor keeps the row view and its Context, then binds the
 * subclass's ButterKnife-annotated fields to that view. setDatas stores the shared list and this
 * row's index for subclasses to read.
 */
package com.selrevel.framework.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import java.util.List;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

    protected List<T> mDatas;
    protected int position;
    protected View mView;
    protected Context mContext;

    public BaseHolder(View itemView) {
        super(itemView);
        mView = itemView;
        mContext = mView.getContext();
        ButterKnife.bind(this, mView);
    }

    public void init() {

    }

    public void setDatas(List<T> datas, int position) {
        this.mDatas = datas;
        this.position = position;
    }

    public void onViewDetachedFromWindow() {

    }
}
