/*
 * A list adapter that shows a set number of rows, each built from the hot-gift item layout through
 * CommonViewHolder and left without bound data.
 */
package com.meltevo.gift.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltevo.gift.R;
import com.meltevo.gift.model.bean.GiftBean;
import com.meltevo.gift.swipe.util.CommonViewHolder;

import java.util.ArrayList;

public class MainHotGiftAdapter extends BaseAdapter {

    private ArrayList<GiftBean> datas;
    private Context mContext;
    private  int visibleCount=0;


    public MainHotGiftAdapter(Context mContext) {
        this.mContext = mContext;

    }

    public MainHotGiftAdapter(Context activity,int count) {
        mContext=activity;
        this.visibleCount=count;
    }

    @Override
    public int getCount() {
        // Zero, the value the one-argument constructor leaves, falls back to 40 rows.
        return  visibleCount!=0?visibleCount:40;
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
        // The recycled view, context and layout go to CommonViewHolder.getCVH, and the holder's
        // convertView is the row the list displays.
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, mContext, R.layout.item_hot_gift);

        return cvh.convertView;

    }
}
