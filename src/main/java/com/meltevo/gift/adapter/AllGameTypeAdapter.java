/*
 * A list adapter that shows a set number of identical placeholder rows, all inflated from one
 * layout resource, with no data behind them. The row count and layout come from the constructor; a
 * view is inflated only when the list supplies none to reuse.
 */
package com.meltevo.gift.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltevo.gift.R;

public class AllGameTypeAdapter extends BaseAdapter{


    private Context mContext;
    private int count=0;
    private int layout=  R.layout.item_mine_swipe;

    public AllGameTypeAdapter(Context activity) {
        mContext=activity;
    }
    public AllGameTypeAdapter(Context activity,int layout) {
        mContext=activity;
        this.layout=layout;
    }
    public AllGameTypeAdapter(Context activity,int count,int layout) {
        mContext=activity;
        this.count=count;
        this.layout=layout;
    }
    @Override
    public int getCount() {
       // A count of zero means unset, so the adapter falls back to 12 rows and cannot be made to
       // show an empty list this way.
       return count!=0?count:12;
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

        View view;
        if(convertView==null){
            view= View.inflate(mContext, layout,null);

        }else{
            view= convertView;
        }

        return view ;
    }
}
