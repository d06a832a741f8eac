/*
 * Base for RecyclerView holders that also keep the fragment that created them. The constructor
 * records the item view and its context, then binds the annotated view fields of the concrete
 * subclass. setDatas stores the list and position for subclasses, which override it and call super
 * first.
 */
package com.meltevo.gift.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selrevel.framework.fragment.BaseFragment;

import java.util.List;

public abstract class FragmentBaseHolder<T> extends RecyclerView.ViewHolder {

    /**
     * 上下文
     */
    protected Context mContext;
    /**
     * 数据源集合
     */
    protected List<T> mDatas;
    /**
     * 当前数据位置
     */
    protected int position;
    /**
     * 条目的view
     */
    protected View mView;
    protected BaseFragment baseFragment;
    /**
     * 必须重写的构造函数
     *
     * @param itemView 当前的View ----> inflate(R.Layout.XXX)
     */
    public FragmentBaseHolder(BaseFragment fragment, View itemView) {
        super(itemView);
        this.baseFragment=fragment;
        mView = itemView;
        // Taken from the item view, so it is the context that inflated the row.
        mContext = mView.getContext();
        // 绑定 ButterKnife
        ButterKnife.bind(this, mView);
    }


    /**
     * 初始化
     */
    public void init() {
    }


    /**
     * 提供数据操作
     *
     * @param mDatas   数据
     * @param position 当前数据位置
     */
    public void setDatas(List<T> mDatas, int position) {
        // Keeps a reference to the caller's list rather than a copy, so later changes to that list
        // are visible here.
        this.mDatas = mDatas;
        this.position = position;
    }

    /**
     * 当当前条目被移除到屏幕时执行的方法
     */
    public void onViewDetachedFromWindow() {

    }
}
