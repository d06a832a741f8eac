/*
 * A RecyclerView adapter that always reports eight items, each a view inflated from the layout id
 * given to the constructor, with nothing bound at any position.
 */
package com.meltevo.gift.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class TestRecycleViewAdapter extends RecyclerView.Adapter<TestRecycleViewAdapter.TestHolder> {
    private Context mContext;
    private View view;
    private int item;

    public TestRecycleViewAdapter(Context activity, int item) {
        mContext = activity;
        this.item=item;
    }

    @Override
    public TestRecycleViewAdapter.TestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent means the root layout params of the item layout are not
        // applied; the view field keeps only the most recently created row.
        view = View.inflate(mContext, item, null);
        return new TestHolder(view);
    }

    @Override
    public void onBindViewHolder(TestRecycleViewAdapter.TestHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 8;
    }

    class TestHolder extends RecyclerView.ViewHolder {

        public TestHolder(View itemView) {
            super(itemView);
        }
    }
}
