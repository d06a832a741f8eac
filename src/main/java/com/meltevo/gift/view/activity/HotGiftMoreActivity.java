/*
 * Shows a paged list of hot gift cards. It asks MainPresenter for one page at a time and appends
 * each returned page to a single adapter. Paging state lives in page and canLoadMore: initData
 * raises page before each request, and the first empty or failed response clears canLoadMore, so
 * later load-more calls only show a no-more-data toast. The presenter answers through setHotGift,
 * onSuccess or onFailure, and each of these closes both the list footer and the loading dialog.
 */
package com.meltevo.gift.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;

import com.meltevo.gift.R;
import com.meltevo.gift.holder.MainHotGiftHolder;
import com.meltevo.gift.intef.LoadMoreListener;
import com.meltevo.gift.model.bean.Gift.GiftDataCard_ranking;
import com.meltevo.gift.model.bean.Gift.GiftDataCardlist;
import com.meltevo.gift.model.bean.Gift.GiftDataRecom_game;
import com.meltevo.gift.model.bean.GiftUpdate;
import com.meltevo.gift.model.bean.search.SearchData;
import com.meltevo.gift.presenter.MainPresenter;
import com.meltevo.gift.view.IGiftView;
import com.meltevo.gift.widget.ItemDivider;
import com.meltevo.gift.widget.LoadMoreRecycleView;
import com.selrevel.framework.adapter.BaseRecyclerAdapter;
import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.manager.SyLinearLayoutManager;
import com.selrevel.framework.utils.UIHelper;

import java.util.ArrayList;

/**
 * hot gift more Activity
 */
public class HotGiftMoreActivity extends BottomTabActivity implements LoadMoreListener, IGiftView {

    private LoadMoreRecycleView lmrlv;
    private BaseRecyclerAdapter<GiftDataCardlist> adapter;
    /**
     * Last page number requested; it starts at 0 so the first request from onCreate asks for page
     * 1.
     */
    int page = 0;
    /**
     * Cleared once the server returns an empty page or a request fails, and never set back in this
     * class, so paging stays stopped for the life of the screen.
     */
    boolean canLoadMore = true;


    @Override
    public BasePresenter getPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_hot_gift_more);
        setTitle("热门礼包");
        initData();
        initVIew();
    }

    private void initData() {
        // When paging has stopped, page is left unchanged and the loading dialog opened by
        // loadMore is closed here, since no response will come to close it.
        if (canLoadMore) {
            page++;
            ((MainPresenter) mPresenter).getHotGameGift(page);
        } else {
            UIHelper.showToast("没有更多数据了.");
            loadingComplete();
        }
    }

    private void initVIew() {
        lmrlv = (LoadMoreRecycleView) findViewById(R.id.lrlv);
        SyLinearLayoutManager manager = new SyLinearLayoutManager(this);
        lmrlv.setLayoutManager(manager);
        lmrlv.addItemDecoration(new ItemDivider(this, R.drawable.item_divider));
        // Registers this activity as the list's load-more listener, which is what calls loadMore.
        lmrlv.setLoadMoreListener(this);
        lmrlv.setItemAnimator(new DefaultItemAnimator());

    }

    @Override
    public void loadMore() {
        loading("正在加载...");
        initData();
    }


    @Override
    public void setHotGift(ArrayList<GiftDataCardlist> list) {
        // The footer and the loading dialog are closed before the data is checked, so an empty
        // page still clears both indicators.
        lmrlv.loadFinish(null);
        loadingComplete();
        // A null or empty page marks the end of the data. For example, with pages 1 and 2 filled
        // and page 3 empty, page stays 3 and the next loadMore only shows the toast.
        if (list == null || list.size() == 0) {
            canLoadMore = false;
        } else {
            initLv(list);
        }
    }

    private void initLv(ArrayList<GiftDataCardlist> list) {
        // The first non-empty page creates the adapter around that list; later pages are appended
        // with addAll and the whole list is redrawn.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<>(list, R.layout.item_hot_gift, MainHotGiftHolder.class);
            lmrlv.setAdapter(adapter);
        } else {
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setGifRank(ArrayList<GiftDataCard_ranking> rankList) {

    }

    @Override
    public void setHotInvited(ArrayList<GiftDataRecom_game> recom_List) {

    }

    @Override
    public void setChanged(ArrayList<GiftDataRecom_game> recom_List) {

    }

    @Override
    public void onSearchSucceed(ArrayList<SearchData> data) {

    }

    @Override
    public void onAttaintionSucceed(ArrayList<GiftUpdate> data) {

    }

    @Override
    public void onSuccess(Object obj) {
        lmrlv.loadFinish(null);
        loadingComplete();
    }

    @Override
    public void onFailure(String message) {
        lmrlv.loadFinish(null);
        loadingComplete();
        // A single failed request also ends load-more for this screen.
        canLoadMore = false;
    }
}
