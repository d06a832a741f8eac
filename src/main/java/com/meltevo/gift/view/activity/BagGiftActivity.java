/*
 * Bag gift screen shown inside the bottom-tab frame: on creation it asks BagGiftPresenter for date
 * groups 1 to 3. Each non-empty list arriving through the IBagView setters is tagged with its
 * group number, merged into one list, sorted with CopareBagData and shown through a single
 * adapter. Group 4 is fetched only through loadMore. That runs from the list's load-more listener,
 * after three onNone calls, or when the first three successes leave fewer than six rows on screen.
 * The counters none and request and the flag loadSucceed coordinate these triggers.
 */
package com.meltevo.gift.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;

import com.meltevo.gift.R;
import com.meltevo.gift.holder.BagGiftHolder;
import com.meltevo.gift.intef.LoadMoreListener;
import com.meltevo.gift.model.bean.baggift.BagData;
import com.meltevo.gift.model.bean.baggift.CopareBagData;
import com.meltevo.gift.presenter.BagGiftPresenter;
import com.meltevo.gift.view.IBagView;
import com.meltevo.gift.widget.ItemDivider;
import com.meltevo.gift.widget.LoadMoreRecycleView;
import com.selrevel.framework.adapter.BaseRecyclerAdapter;
import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.manager.SyLinearLayoutManager;
import com.selrevel.framework.utils.UIHelper;
import com.selrevel.framework.utils.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;

public class BagGiftActivity extends BottomTabActivity implements IBagView,LoadMoreListener {

    private LoadMoreRecycleView lmrlv;
    private BaseRecyclerAdapter<BagData> adapter;
    private ArrayList<BagData> bagdatas=new ArrayList<>();
    /**
     * Counts onNone calls. Reaching 3 triggers loadMore and resets it to 0, and onResume also
     * resets it.
     */
    int none=0;
    /**
     * Counts onSuccess calls since the last onResume. Only the exact value 3 runs the short-list
     * check, so a fourth success never re-checks.
     */
    private int request=0;
    /**
     * Set once a non-empty group-4 list arrives. From then on loadMore only shows a toast and
     * never requests again.
     */
    boolean loadSucceed=false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the bag layout inside the parent's content frame. This must run before bindView so
        // findViewById can reach lmrlv.
        setContentLayout(R.layout.bag_gift);
        setTitle("抢礼包");
        bindView();
    }


    @Override
    public void onResume() {
        super.onResume();
        request=0;
        none=0;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BagGiftPresenter();
    }
    private void bindView() {
        initData();
        lmrlv=(LoadMoreRecycleView)findViewById(R.id.lmrlv);
        lmrlv.setLoadMoreListener(this);
        SyLinearLayoutManager manager=new SyLinearLayoutManager(this);
        lmrlv.setLayoutManager(manager);
        lmrlv.addItemDecoration(new ItemDivider(this, R.drawable.item_divider));
        lmrlv.setItemAnimator(new DefaultItemAnimator());


    }
    /**
     * Requests groups 1, 2 and 3 up front; group 4 is left to loadMore.
     */
    private void initData() {
        getData(1);
        getData(2);
        getData(3);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Tab button clicks are handled by the super call; this screen adds no ids of its own.
        switch (view.getId()) {
        }
    }
    /**
     * The cast relies on mPresenter being the BagGiftPresenter type that getPresenter returns.
     */
    private void getData(int type) {
        ((BagGiftPresenter)mPresenter).bagGift(type);
    }


    @Override
    public void setToday(ArrayList<BagData> datas) {

        // Null or empty lists are only logged and leave the shown list unchanged; the same holds
        // in the other three setters.
        if(datas!=null&&datas.size()!=0) {
           setData(datas,1);
        } else {
            Logger.e("datas is null");
        }
    }
    /**
     * The adapter is created once over bagdatas. Later calls pass the same merged list through
     * setAll and redraw every row.
     */
    private  void  setRlv(){
        Logger.e("bagdatas"+bagdatas.toString());
        if(adapter==null){
            adapter=new BaseRecyclerAdapter<>(bagdatas,R.layout
                    .item_bag_gift, BagGiftHolder.class);
            lmrlv.setAdapter(adapter);

        }else {
            adapter.setAll(bagdatas);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Example: a yesterday list of two items gets date 2 on each item and is appended to the
     * groups already held. The whole merged list is then re-sorted with CopareBagData before being
     * redisplayed.
     */
    private void setData(ArrayList<BagData> datas,int date) {
        for (BagData data:datas)
            data.setDate(date);
        bagdatas.addAll(datas);
        Collections.sort(bagdatas,new CopareBagData());
        setRlv();
    }

    @Override
    public void setYesterday(ArrayList<BagData> datas) {
        if(datas!=null&&datas.size()!=0) {
            setData(datas,2);
        } else {
            Logger.e("datas is null");
        }
    }

    @Override
    public void setOldDay(ArrayList<BagData> datas) {
        if(datas!=null&&datas.size()!=0) {
            setData(datas,3);
        } else {
            Logger.e("datas is null");
        }
    }

    @Override
    public void setGone(ArrayList<BagData> datas) {
        // Closes the load-more footer and the loading dialog before the empty check, so both close
        // even when no items came back.
        lmrlv.loadFinish(null);
        loadingComplete();
        if(datas!=null&&datas.size()!=0) {
            loadSucceed=true;
            // Group 4 matches the type number that loadMore requests.
            setData(datas,4);
        } else {
            Logger.e("datas is null");
        }
    }

    @Override
    public void onNone() {
        // Example: the third onNone call makes none equal 3, which calls loadMore and sets none
        // back to 0. The next trigger needs three more calls.
        none++;
        if(none==3){
            loadMore();
            none=0;
        }
    }

    @Override
    public void onSuccess(Object object) {
        request++;
        // Example: on the third success with 4 row views laid out (0 < 4 < 6), loadMore fetches
        // group 4 to fill the screen. With 0 or 8 rows nothing more is requested. getChildCount
        // counts laid-out views, not adapter items.
        if (request==3){
            int count=lmrlv.getChildCount();
            if (count>0&&count<6) {
                loadMore();
            }
        }
        // The indicators are stopped on every success, not just the third.
        lmrlv.loadFinish(null);
        loadingComplete();
    }

    @Override
    public void onFailure(String msg) {
        lmrlv.loadFinish(null);
        loadingComplete();
    }

    @Override
    public void loadMore() {

        // Requests group 4 with a loading message until one non-empty answer has arrived.
        if (!loadSucceed) {
            loading("加载更多...");
            getData(4);
        }else {
            UIHelper.showToast("没有更多数据了...");
        }
    }
}
