/*
 * Combines a grid of recommended games with a keyword search backed by MainPresenter. onCreate
 * requests the first recommendation page, and each tap on the refresh view requests the next one;
 * setChanged puts the result into the grid. A search runs from the header button or from a word
 * passed in the intent. A non-empty result hides the recommendation block, closes the keyboard and
 * fills the lower list. Both adapters are created on their first result and reused afterwards.
 */
package com.meltevo.gift.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meltevo.gift.R;
import com.meltevo.gift.holder.HotInvitedHolder;
import com.meltevo.gift.holder.SearchHolder;
import com.meltevo.gift.model.bean.Gift.GiftDataCard_ranking;
import com.meltevo.gift.model.bean.Gift.GiftDataCardlist;
import com.meltevo.gift.model.bean.Gift.GiftDataRecom_game;
import com.meltevo.gift.model.bean.GiftUpdate;
import com.meltevo.gift.model.bean.search.SearchData;
import com.meltevo.gift.presenter.MainPresenter;
import com.meltevo.gift.view.IGiftView;
import com.meltevo.gift.widget.ItemDivider;
import com.selrevel.framework.adapter.BaseRecyclerAdapter;
import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.manager.SyGridLayoutManager;
import com.selrevel.framework.manager.SyLinearLayoutManager;
import com.selrevel.framework.utils.UIHelper;

import java.util.ArrayList;

/**
 * search goto mid Activity
 */
public class SearchMiddleActivity extends BottomTabActivity implements IGiftView {
    private RecyclerView rlv;
    private View refresh;
    private RecyclerView rlvs;
    private View ll_tuijian;
    private BaseRecyclerAdapter hotRecomAdapter;
    private BaseRecyclerAdapter<SearchData> searchAdapter;

    /**
     * Recommendation page last requested. initData raises it before each request, so onCreate asks
     * for page 1 and the first refresh tap asks for page 2; it is never reset.
     */
    int page = 0;

    @Override
    public BasePresenter getPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSearch();
        setContentLayout(R.layout.activity_middle);
        initView();
        initData();
        // A word handed on under "search" goes into the focused box and is searched at once.
        String word = getIntent().getStringExtra("search");
        if (!TextUtils.isEmpty(word)) {
            et_search.setText(word);
            et_search.requestFocus();
            search();
        }
    }


    private void initData() {
        page++;
        ((MainPresenter) mPresenter).getChangeData(page);
    }

    private void initView() {
        ll_tuijian = findViewById(R.id.ll_tuijian);
        refresh = findViewById(R.id.layout_refresh);
        // Refresh and the header search button both report to this activity's onClick, which tells
        // them apart by id.
        refresh.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        rlv = (RecyclerView) findViewById(R.id.rlv_search);
        rlvs = (RecyclerView) findViewById(R.id.rlv_searchs);
        // Four columns for the recommendation grid; search results use a single vertical list with
        // dividers.
        SyGridLayoutManager manager = new SyGridLayoutManager(this, 4);
        SyLinearLayoutManager layout = new SyLinearLayoutManager(this);
        rlvs.addItemDecoration(new ItemDivider(this, R.drawable.item_divider));
        rlv.setLayoutManager(manager);
        rlvs.setLayoutManager(layout);
        rlv.setItemAnimator(new DefaultItemAnimator());
        rlvs.setItemAnimator(new DefaultItemAnimator());

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_header_search) {
            search();
        } else if (v.getId() == R.id.layout_refresh) {
            initData();
        }
    }

    private void search() {
        String search = et_search.getText().toString().trim();
        // An empty query only shows a toast, and earlier results stay on screen.
        if (TextUtils.isEmpty(search)) {
            UIHelper.showToast("请输入您要搜索的关键字");
        } else {
            ((MainPresenter) mPresenter).search(search);
        }
    }


    @Override
    public void setHotGift(ArrayList<GiftDataCardlist> list) {

    }

    @Override
    public void setGifRank(ArrayList<GiftDataCard_ranking> rankList) {

    }

    @Override
    public void setHotInvited(ArrayList<GiftDataRecom_game> recom_List) {

    }

    @Override
    public void setChanged(ArrayList<GiftDataRecom_game> recom_List) {
        // Each refresh replaces the grid rather than appending: the adapter is cleared, given the
        // new list and redrawn. For example, after page 2 arrives the grid holds only page 2's
        // games.
        if (hotRecomAdapter != null) {
            hotRecomAdapter.clear();
            hotRecomAdapter.setAll(recom_List);
            hotRecomAdapter.notifyDataSetChanged();
        } else {
            hotRecomAdapter = new BaseRecyclerAdapter<>(recom_List, R.layout.item_rv_gift, HotInvitedHolder.class);
            rlv.setAdapter(hotRecomAdapter);
        }
    }

    @Override
    public void onSearchSucceed(ArrayList<SearchData> data) {
        // A null or empty result leaves the list and the recommendation block as they are and only
        // shows a toast.
        if (data == null || data.size() == 0) {
            UIHelper.showToast("没有搜索到数据.");
        } else {
            initSearchData(data);
        }
    }


    @Override
    public void onAttaintionSucceed(ArrayList<GiftUpdate> data) {

    }

    private void initSearchData(ArrayList<SearchData> data) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the window token of the currently focused view.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        // Once results are shown, the recommendation block stays hidden, since nothing in this
        // class makes it visible again.
        ll_tuijian.setVisibility(View.GONE);
        if (searchAdapter == null) {
            searchAdapter = new BaseRecyclerAdapter<>(data, R.layout.item_search, SearchHolder.class);
            rlvs.setAdapter(searchAdapter);
        } else {
            // Later searches hand their results to the existing adapter through setAll and redraw
            // it.
            searchAdapter.setAll(data);
            searchAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onSuccess(Object obj) {

    }

    @Override
    public void onFailure(String message) {

    }
}
