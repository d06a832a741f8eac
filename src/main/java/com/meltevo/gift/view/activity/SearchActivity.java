/*
 * Shows a search box with a game gift summary card and list, and forwards any non-empty query to
 * SearchMiddleActivity under the "search" extra. A query can also arrive in this activity's own
 * "search" extra. It is put into the box and, when non-empty, forwarded at once, before initView
 * has wired the button. The summary card's counts are fixed text, and the attention button reaches
 * the empty attention method through onClick.
 */
package com.meltevo.gift.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltevo.gift.R;
import com.meltevo.gift.adapter.AllGameTypeAdapter;
import com.meltevo.gift.presenter.SearchPresenter;
import com.meltevo.gift.util.SnackBarUtil;
import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.widget.AutoHeightListView;

/**
 * activity 搜索的类型详情
 */
public class SearchActivity extends BottomTabActivity {
    private AutoHeightListView lv_game_gift;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.search);
        setSearch();
        initSearch();
        initView();
    }

    private void initSearch() {
        String search = getIntent().getStringExtra("search");
        et_search.setText(search);
        // The box is filled even with a null extra, but the query is forwarded only for a
        // non-empty value.
        if (!TextUtils.isEmpty(search)) {
            search();
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return new SearchPresenter();
    }

    private void initView() {
        btn_search.setOnClickListener(v -> {
            search();
        });

        ImageView iv_game_icon = (ImageView) findViewById(R.id.iv_gameGift_gameIcon);
        TextView tv_game_name = (TextView) findViewById(R.id.tv_gameGift_gameName);
        TextView tv_today_update = (TextView) findViewById(R.id.tv_gameGift_today_update);
        TextView tv_total_number = (TextView) findViewById(R.id.tv_gameGift_total_number);
        // Html.fromHtml turns the font tags into colored spans, so only the numbers show in color.
        tv_today_update.setText(Html.fromHtml("今日更新 : <font color=\"#cf0f32\" >10</font>个礼包"));
        tv_total_number.setText(Html.fromHtml("共有礼包 : <font color=\"#ee9700\" >116种</font>"));
        // The activity itself is the listener, so this click arrives in onClick below.
        findViewById(R.id.tv_gameGift_attention_btn).setOnClickListener(this);

        lv_game_gift = (AutoHeightListView) findViewById(R.id.lv_game_gift_list);
        lv_game_gift.setAdapter(new AllGameTypeAdapter(this, R.layout.item_game_gift));

    }

    private void search() {
        String search = et_search.getText().toString().trim();
        // A blank query shows a short Snackbar anchored to the search button and starts nothing.
        if (TextUtils.isEmpty(search)) {
            SnackBarUtil.showSnackBar(btn_search, "请输入要搜索的内容.", Snackbar.LENGTH_SHORT);
        } else {
            startActivity(new Intent(this, SearchMiddleActivity.class).putExtra("search", search));
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every click; only the attention button's id is checked
        // after it.
        super.onClick(v);
        if (v.getId() == R.id.tv_gameGift_attention_btn) {
            attention();
        }
    }

    private void attention() {

    }

}
