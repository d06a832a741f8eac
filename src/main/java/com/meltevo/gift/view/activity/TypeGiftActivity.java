/*
 * Shows one type of game as a paged list, with the type and title taken from the launching intent.
 * onCreate asks the presenter for the first page and then sets up the list. The presenter answers
 * through setData, onSuccess or onFailure. When the list is scrolled to its end, it calls
 * loadMore, which requests the next page while canLoadMore holds. An empty page or a failure
 * clears that flag for the rest of the activity's life.
 */
package com.meltevo.gift.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;

import com.meltevo.gift.R;
import com.meltevo.gift.holder.OneTypeHolder;
import com.meltevo.gift.intef.LoadMoreListener;
import com.meltevo.gift.model.bean.typeid.OneTypeData;
import com.meltevo.gift.presenter.TypeGiftPresenter;
import com.meltevo.gift.view.TypeGiftView;
import com.meltevo.gift.widget.ItemDivider;
import com.meltevo.gift.widget.LoadMoreRecycleView;
import com.selrevel.framework.adapter.BaseRecyclerAdapter;
import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.manager.SyLinearLayoutManager;
import com.selrevel.framework.utils.UIHelper;
import com.selrevel.framework.utils.logger.Logger;

import java.util.ArrayList;

public class TypeGiftActivity extends BottomTabActivity implements TypeGiftView,LoadMoreListener {
    LoadMoreRecycleView lv_type_gift;
    private String type;
    private BaseRecyclerAdapter adapter;
    /**
     * Holds the last page requested. It is raised before each request, so the first call asks for
     * page 1, then 2, and so on.
     */
    int page = 0;
    /**
     * Once set to false, nothing in this class sets it back to true.
     */
    boolean canLoadMore=true;

    @Override
    public BasePresenter getPresenter() {
        return new TypeGiftPresenter();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_type_gift);
        type = getIntent().getStringExtra("type");
        String title = getIntent().getStringExtra("title");
        Logger.e("type=" + type);
        setTitle(title);
        getData(type);
        initView();
    }

    /**
     * When paging has stopped, it shows a toast and ends the loading indicator instead of sending
     * a request.
     */
    private void getData(String type) {
        if (canLoadMore) {
            page++;
            ((TypeGiftPresenter) mPresenter).getGamesByTypeId(type,page);
        }else{
            UIHelper.showToast( "没有更多数据了.");
            loadingComplete();
        }
    }

    private void initView() {
        lv_type_gift = (LoadMoreRecycleView) findViewById(R.id.rlv);
        SyLinearLayoutManager manager=new SyLinearLayoutManager(this);
        lv_type_gift.setLayoutManager(manager);
        lv_type_gift.addItemDecoration(new ItemDivider(this,R.drawable.item_divider));
        lv_type_gift.setItemAnimator(new DefaultItemAnimator());
        lv_type_gift.setLoadMoreListener(this);
    }

    @Override
    public void setData(ArrayList<OneTypeData> datas) {
        // A null or empty page only marks the end. The next loadMore then takes getData's no-more
        // branch.
        if (datas!=null&&datas.size()!=0){
            lv_type_gift.loadFinish(null);
            loadingComplete();
            initRlv(datas);
        }else{
            canLoadMore=false;
        }
    }

    private void initRlv(ArrayList<OneTypeData> datas) {
        // The first page creates the adapter. Later pages are appended to the same adapter,
        // followed by a full refresh.
        if (adapter==null) {
            adapter = new BaseRecyclerAdapter(datas, R.layout.item_type_gift_list, OneTypeHolder.class);
            lv_type_gift.setAdapter(adapter);
        }else{
            adapter.addAll(datas);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(Object obj) {
        lv_type_gift.loadFinish(null);
        loadingComplete();
    }

    @Override
    public void onFailure(String message) {
        lv_type_gift.loadFinish(null);
        loadingComplete();
        // A failed request also stops further paging.
        canLoadMore=false;
    }

    @Override
    public void loadMore() {
        // The message shown here is cleared by setData with data, by onFailure, or by getData's
        // no-more branch.
        loading("数据加载中...");
        getData(type);
    }
}
