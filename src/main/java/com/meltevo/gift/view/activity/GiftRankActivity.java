/*
 * Shows four game rankings in a tabbed pager and opens a game's gift page when one of its top
 * three icons is tapped. bindView sets the header, asks the presenter for four rankings, then
 * inflates four pages, ties them to the tabs and wraps each page in a PagerHolder. Each setDataN
 * callback splits its list: the first three entries fill that holder's fixed slots and the rest
 * feed the page's RecyclerView. The holders are shared state that every setDataN path reads, so
 * those callbacks need initView to have run first. Tapped icons come back through onClick, which
 * reads the RankData stored in their view tag.
 */
package com.meltevo.gift.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltevo.gift.R;
import com.meltevo.gift.adapter.TestViewPagerAdapter;
import com.meltevo.gift.holder.RankHolder;
import com.meltevo.gift.model.bean.rank.RankData;
import com.meltevo.gift.presenter.RankPresenter;
import com.meltevo.gift.util.ImageLoader;
import com.meltevo.gift.view.IRankView;
import com.meltevo.gift.widget.ItemDivider;
import com.selrevel.framework.activity.BaseActivity;
import com.selrevel.framework.adapter.BaseRecyclerAdapter;
import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.manager.SyLinearLayoutManager;
import com.selrevel.framework.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class GiftRankActivity extends BaseActivity implements IRankView,View.OnClickListener{
    /**
     * Filled by the generated binder, which also routes taps on this icon to back().
     */
    @Bind(R.id.iv_header_back)
    ImageView back;
    @Bind(R.id.tv_header_title)
    TextView tv_title;

    /**
     * initData casts mPresenter to RankPresenter, so the cast only holds while this keeps
     * returning that type.
     */
    @Override
    public BasePresenter getPresenter() {
        return new RankPresenter();
    }

    @Override
    public void onSuccess(Object obj) {

    }

    @Override
    public void onFailure(String message) {

    }

    /**
     * Order matters: the header views are set first, initData issues the four requests, and
     * initView then builds the holders that the setDataN callbacks write into.
     */
    @Override
    public void bindView(Bundle savedInstanceState) {
        tv_title.setText("排行榜");
        back.setVisibility(View.VISIBLE);
        initData();
        initView();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_rank;
    }

    /**
     * Issues four requests, each with a key and a number from 1 to 4. The views for their results
     * are filled later by the setDataN callbacks.
     */
    private void initData() {
        ((RankPresenter) mPresenter).getRank("sort1",1);
        ((RankPresenter) mPresenter).getRank("sort2",2);
        ((RankPresenter) mPresenter).getRank("sort3",3);
        ((RankPresenter) mPresenter).getRank("sort4",4);
    }

    @OnClick(R.id.iv_header_back) public void back(){
        finish();
    }

    /**
     * One holder per page. Each is assigned only in initView and stays null until then.
     */
    private PagerHolder holder1,holder2,holder3,holder4;
    private void initView() {
        // The pages are inflated with no parent and given to the adapter in list order, which
        // fixes their tab positions at 0 to 3.
        ArrayList<View> pagers = new ArrayList<>();
        View pager1 = View.inflate(this, R.layout.rank_pager1,null);
        View pager2 = View.inflate(this, R.layout.rank_pager2,null);
        View pager3 = View.inflate(this, R.layout.rank_pager3,null);
        View pager4 = View.inflate(this, R.layout.rank_pager4,null);
        pagers.add(pager1);
        pagers.add(pager2);
        pagers.add(pager3);
        pagers.add(pager4);
        ViewPager vp = (ViewPager) findViewById(R.id.rank_vp);
        vp.setAdapter(new TestViewPagerAdapter(pagers));
        TabLayout tab = (TabLayout) findViewById(R.id.rank_tab_layout);
        // setupWithViewPager rebuilds the tabs from the adapter, so the labels are set after it.
        // getTabAt(3) needs the adapter to report four pages.
        tab.setupWithViewPager(vp);
        tab.getTabAt(0).setText("好玩游戏榜");
        tab.getTabAt(1).setText("新游期待榜");
        tab.getTabAt(2).setText("玩家好评榜");
        tab.getTabAt(3).setText("权威排行榜");
        // Each page view gets its own holder, pager1 to holder1 and so on, matching the tab order
        // set above.
        initPager1(pager1);
        initPager2(pager2);
        initPager3(pager3);
        initPager4(pager4);
    }

    private void initPager3(View pager) {
        holder3 = new PagerHolder(pager);
    }

    private void initPager4(View pager) {
        holder4 = new PagerHolder(pager);
    }

    private void initPager2(View pager) {
        holder2 = new PagerHolder(pager);
    }

    /**
     * The four initPagerN methods differ only in which holder field they assign.
     */
    private void initPager1(View pager) {
        holder1 = new PagerHolder(pager);
    }

    /**
     * Splits one ranking. With five entries A to E, A, B and C go to the fixed slots through
     * initElse1. The copy, after three removals at index 0, holds D and E for the list. At least
     * three entries are needed, or subList(0,3) throws IndexOutOfBoundsException. With exactly
     * three, the RecyclerView gets an empty list.
     */
    @Override
    public void setData1(ArrayList<RankData> datas) {
        Logger.e(datas.toString());
        // The removals act on this copy, so the caller's list and the subList view passed to
        // initElse1 stay unchanged.
        ArrayList<RankData> list  = new ArrayList<>();
        list.addAll(datas);
        List<RankData> datas1 = datas.subList(0,3);
        initElse1(datas1);
        list.remove(0);
        list.remove(0);
        list.remove(0);
        Logger.e(list.toString());
        initPager1RV(list);
    }

    /**
     * Fills page one's three fixed slots. Each gets an icon loaded from a fixed base address plus
     * the game's icon path, the RankData tag that onClick reads, the game name, and two counts.
     * datas1 must hold at least three entries.
     */
    private void initElse1(List<RankData> datas1) {
        Logger.e(datas1.toString());
        ImageLoader.load(this,"http://img.example/"+datas1.get(0).getGameicon(),holder1.iv1);
        ImageLoader.load(this,"http://img.example/"+datas1.get(1).getGameicon(),holder1.iv2);
        ImageLoader.load(this,"http://img.example/"+datas1.get(2).getGameicon(),holder1.iv3);
        // The RankData stored under tag_first is what onClick turns into the gift page's extras.
        // Registering the activity as listener sends these taps to onClick.
        holder1.iv1.setTag(R.id.tag_first,datas1.get(0));
        holder1.iv1.setOnClickListener(this);
        holder1.iv2.setTag(R.id.tag_first,datas1.get(1));
        holder1.iv2.setOnClickListener(this);
        holder1.iv3.setTag(R.id.tag_first,datas1.get(2));
        holder1.iv3.setOnClickListener(this);
        holder1.tv_game1.setText(datas1.get(0).getGamename());
        holder1.tv_game2.setText(datas1.get(1).getGamename());
        holder1.tv_game3.setText(datas1.get(2).getGamename());
        // Html.fromHtml renders the count inside the font tag in a fixed color, while the rest of
        // the label keeps the default style.
        holder1.tv_today1.setText(Html.fromHtml("今日更新: <font color=\"#ec8c00\">"+datas1.get(0).getToday_num()+"</font>种"));
        holder1.tv_today2.setText(Html.fromHtml("今日更新: <font color=\"#ec8c00\">"+datas1.get(1).getToday_num()+"</font>种"));
        holder1.tv_today3.setText(Html.fromHtml("今日更新: <font color=\"#ec8c00\">"+datas1.get(2).getToday_num()+"</font>种"));
        holder1.tv_all1.setText(Html.fromHtml("共有礼包: <font color=\"#ec8c00\">"+datas1.get(0).getAll_num()+"</font>种"));
        holder1.tv_all2.setText(Html.fromHtml("共有礼包: <font color=\"#ec8c00\">"+datas1.get(1).getAll_num()+"</font>种"));
        holder1.tv_all3.setText(Html.fromHtml("共有礼包: <font color=\"#ec8c00\">"+datas1.get(2).getAll_num()+"</font>种"));
    }

    /**
     * Sets up page one's list. It sets a layout manager, a divider drawn from item_divider and
     * default item animations, then a BaseRecyclerAdapter that binds each remaining RankData to an
     * item_rank row through RankHolder.
     */
    private void initPager1RV(ArrayList<RankData> rankDatas) {
        Logger.e(rankDatas.toString());
        SyLinearLayoutManager manager = new SyLinearLayoutManager(this);
        holder1.rlv1.setLayoutManager(manager);
        holder1.rlv1.addItemDecoration(new ItemDivider(this, R.drawable.item_divider));
        holder1.rlv1.setItemAnimator(new DefaultItemAnimator());
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<>(rankDatas, R.layout.item_rank, RankHolder.class);
        holder1.rlv1.setAdapter(adapter);
    }

    /**
     * The same three-plus-rest split as setData1, here filling page two through holder2.
     */
    @Override
    public void setData2(ArrayList<RankData> datas) {
        Logger.e(datas.toString());
        ArrayList<RankData> list  = new ArrayList<>();
        list.addAll(datas);
        List<RankData> datas1 = datas.subList(0,3);
        initElse2(datas1);
        list.remove(0);
        list.remove(0);
        list.remove(0);
        Logger.e(list.toString());
        initPager2RV(list);
    }

    /**
     * The same slot filling as initElse1, written into holder2's icons, names and count labels.
     */
    private void initElse2(List<RankData> datas1) {
        ImageLoader.load(this,"http://img.example/"+datas1.get(0).getGameicon(),holder2.iv1);
        ImageLoader.load(this,"http://img.example/"+datas1.get(1).getGameicon(),holder2.iv2);
        ImageLoader.load(this,"http://img.example/"+datas1.get(2).getGameicon(),holder2.iv3);
        holder2.iv1.setTag(R.id.tag_first,datas1.get(0));
        holder2.iv1.setOnClickListener(this);
        holder2.iv2.setTag(R.id.tag_first,datas1.get(1));
        holder2.iv2.setOnClickListener(this);
        holder2.iv3.setTag(R.id.tag_first,datas1.get(2));
        holder2.iv3.setOnClickListener(this);
        holder2.tv_game1.setText(datas1.get(0).getGamename());
        holder2.tv_game2.setText(datas1.get(1).getGamename());
        holder2.tv_game3.setText(datas1.get(2).getGamename());
        holder2.tv_today1.setText(Html.fromHtml("今日更新: <font color=\"#ec8c00\">"+datas1.get(0).getToday_num()+"</font>种"));
        holder2.tv_today2.setText(Html.fromHtml("今日更新: <font color=\"#ec8c00\">"+datas1.get(1).getToday_num()+"</font>种"));
        holder2.tv_today3.setText(Html.fromHtml("今日更新: <font color=\"#ec8c00\">"+datas1.get(2).getToday_num()+"</font>种"));
        holder2.tv_all1.setText(Html.fromHtml("共有礼包: <font color=\"#ec8c00\">"+datas1.get(0).getAll_num()+"</font>种"));
        holder2.tv_all2.setText(Html.fromHtml("共有礼包: <font color=\"#ec8c00\">"+datas1.get(1).getAll_num()+"</font>种"));
        holder2.tv_all3.setText(Html.fromHtml("共有礼包: <font color=\"#ec8c00\">"+datas1.get(2).getAll_num()+"</font>种"));
    }

    /**
     * The same list setup as initPager1RV, applied to holder2's RecyclerView.
     */
    private void initPager2RV(ArrayList<RankData> rankDatas) {
        Logger.e(rankDatas.toString());
        SyLinearLayoutManager manager = new SyLinearLayoutManager(this);
        holder2.rlv1.setLayoutManager(manager);
        holder2.rlv1.addItemDecoration(new ItemDivider(this, R.drawable.item_divider));
        holder2.rlv1.setItemAnimator(new DefaultItemAnimator());
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<>(rankDatas, R.layout.item_rank, RankHolder.class);
        holder2.rlv1.setAdapter(adapter);
    }
    /**
     * The same split as setData1 for page three. It also needs at least three entries.
     */
    @Override
    public void setData3(ArrayList<RankData> datas) {
        Logger.e(datas.toString());
        ArrayList<RankData> list  = new ArrayList<>();
        list.addAll(datas);
        List<RankData> datas1 = datas.subList(0,3);
        initElse3(datas1);
        list.remove(0);
        list.remove(0);
        list.remove(0);
        Logger.e(list.toString());
        initPager3RV(list);
    }
    /**
     * The same slot filling as initElse1, written into holder3.
     */
    private void initElse3(List<RankData> datas1) {
        ImageLoader.load(this,"http://img.example/"+datas1.get(0).getGameicon(),holder3.iv1);
        ImageLoader.load(this,"http://img.example/"+datas1.get(1).getGameicon(),holder3.iv2);
        ImageLoader.load(this,"http://img.example/"+datas1.get(2).getGameicon(),holder3.iv3);
        holder3.iv1.setTag(R.id.tag_first,datas1.get(0));
        holder3.iv1.setOnClickListener(this);
        holder3.iv2.setTag(R.id.tag_first,datas1.get(1));
        holder3.iv2.setOnClickListener(this);
        holder3.iv3.setTag(R.id.tag_first,datas1.get(2));
        holder3.iv3.setOnClickListener(this);
        holder3.tv_game1.setText(datas1.get(0).getGamename());
        holder3.tv_game2.setText(datas1.get(1).getGamename());
        holder3.tv_game3.setText(datas1.get(2).getGamename());
        holder3.tv_today1.setText(Html.fromHtml("今日更新: <font color=\"#ec8c00\">"+datas1.get(0).getToday_num()+"</font>种"));
        holder3.tv_today2.setText(Html.fromHtml("今日更新: <font color=\"#ec8c00\">"+datas1.get(1).getToday_num()+"</font>种"));
        holder3.tv_today3.setText(Html.fromHtml("今日更新: <font color=\"#ec8c00\">"+datas1.get(2).getToday_num()+"</font>种"));
        holder3.tv_all1.setText(Html.fromHtml("共有礼包: <font color=\"#ec8c00\">"+datas1.get(0).getAll_num()+"</font>种"));
        holder3.tv_all2.setText(Html.fromHtml("共有礼包: <font color=\"#ec8c00\">"+datas1.get(1).getAll_num()+"</font>种"));
        holder3.tv_all3.setText(Html.fromHtml("共有礼包: <font color=\"#ec8c00\">"+datas1.get(2).getAll_num()+"</font>种"));
    }

    /**
     * The same list setup as initPager1RV, applied to holder3's RecyclerView.
     */
    private void initPager3RV(ArrayList<RankData> rankDatas) {
        Logger.e(rankDatas.toString());
        SyLinearLayoutManager manager = new SyLinearLayoutManager(this);
        holder3.rlv1.setLayoutManager(manager);
        holder3.rlv1.addItemDecoration(new ItemDivider(this, R.drawable.item_divider));
        holder3.rlv1.setItemAnimator(new DefaultItemAnimator());
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<>(rankDatas, R.layout.item_rank, RankHolder.class);
        holder3.rlv1.setAdapter(adapter);
    }

    /**
     * The same split as setData1 for page four. With three entries, the copy ends empty after the
     * removals.
     */
    @Override
    public void setData4(ArrayList<RankData> datas) {
        Logger.e(datas.toString());
        ArrayList<RankData> list  = new ArrayList<>();
        list.addAll(datas);
        List<RankData> datas1 = datas.subList(0,3);
        initElse4(datas1);
        list.remove(0);
        list.remove(0);
        list.remove(0);
        Logger.e(list.toString());
        initPager4RV(list);
    }

    /**
     * The same slot filling as initElse1, written into holder4.
     */
    private void initElse4(List<RankData> datas1) {
        ImageLoader.load(this,"http://img.example/"+datas1.get(0).getGameicon(),holder4.iv1);
        ImageLoader.load(this,"http://img.example/"+datas1.get(1).getGameicon(),holder4.iv2);
        ImageLoader.load(this,"http://img.example/"+datas1.get(2).getGameicon(),holder4.iv3);
        holder4.iv1.setTag(R.id.tag_first,datas1.get(0));
        holder4.iv1.setOnClickListener(this);
        holder4.iv2.setTag(R.id.tag_first,datas1.get(1));
        holder4.iv2.setOnClickListener(this);
        holder4.iv3.setTag(R.id.tag_first,datas1.get(2));
        holder4.iv3.setOnClickListener(this);
        holder4.tv_game1.setText(datas1.get(0).getGamename());
        holder4.tv_game2.setText(datas1.get(1).getGamename());
        holder4.tv_game3.setText(datas1.get(2).getGamename());
        holder4.tv_today1.setText(Html.fromHtml("今日更新: <font color=\"#ec8c00\">"+datas1.get(0).getToday_num()+"</font>种"));
        holder4.tv_today2.setText(Html.fromHtml("今日更新: <font color=\"#ec8c00\">"+datas1.get(1).getToday_num()+"</font>种"));
        holder4.tv_today3.setText(Html.fromHtml("今日更新: <font color=\"#ec8c00\">"+datas1.get(2).getToday_num()+"</font>种"));
        holder4.tv_all1.setText(Html.fromHtml("共有礼包: <font color=\"#ec8c00\">"+datas1.get(0).getAll_num()+"</font>种"));
        holder4.tv_all2.setText(Html.fromHtml("共有礼包: <font color=\"#ec8c00\">"+datas1.get(1).getAll_num()+"</font>种"));
        holder4.tv_all3.setText(Html.fromHtml("共有礼包: <font color=\"#ec8c00\">"+datas1.get(2).getAll_num()+"</font>种"));
    }

    /**
     * The same list setup as initPager1RV, applied to holder4's RecyclerView.
     */
    private void initPager4RV(ArrayList<RankData> rankDatas) {
        Logger.e(rankDatas.toString());
        SyLinearLayoutManager manager = new SyLinearLayoutManager(this);
        holder4.rlv1.setLayoutManager(manager);
        holder4.rlv1.addItemDecoration(new ItemDivider(this, R.drawable.item_divider));
        holder4.rlv1.setItemAnimator(new DefaultItemAnimator());
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<>(rankDatas, R.layout.item_rank, RankHolder.class);
        holder4.rlv1.setAdapter(adapter);
    }


    /**
     * Handles taps on the top-three icons of every page. Views with no RankData under tag_first
     * are ignored. Otherwise it starts GameGiftActivity with the game's name under "title" and its
     * id under "game".
     */
    @Override
    public void onClick(View v) {
        Object o = v.getTag(R.id.tag_first);
        if (o!=null&&o instanceof RankData){
            RankData tag = (RankData) o;
            Intent intent = new Intent(this,GameGiftActivity.class);
            Logger.e("get"+tag.toString());
            intent.putExtra("title",tag.getGamename());
            intent.putExtra("game",tag.getGameid());
            startActivity(intent);
        }
    }

    /**
     * Looks up one page's views by id. Each rank_pager layout needs all of these ids, because a
     * missing one leaves its field null and the later load or setText on it throws
     * NullPointerException.
     */
    private class PagerHolder{
        public RecyclerView rlv1;
        public TextView tv_game1,tv_game2,tv_game3;
        public RatingBar star1,star2,star3;
        public ImageView iv1,iv2,iv3;
        public TextView tv_today1,tv_today2,tv_today3,tv_all1,tv_all2,tv_all3;

        /**
         * Runs once per page from initPagerN, before any setDataN call writes into its fields.
         */
        public PagerHolder(View pager) {
            rlv1 = (RecyclerView) pager.findViewById(R.id.rlv);
            tv_game1 = (TextView) pager.findViewById(R.id.tv_game1);
            tv_game2 = (TextView) pager.findViewById(R.id.tv_game2);
            tv_game3 = (TextView) pager.findViewById(R.id.tv_game3);
            star1 = (RatingBar) pager.findViewById(R.id.star1);
            star2 = (RatingBar) pager.findViewById(R.id.star2);
            star3 = (RatingBar) pager.findViewById(R.id.star3);
            iv1 = (ImageView) pager.findViewById(R.id.iv1);
            iv2 = (ImageView) pager.findViewById(R.id.iv2);
            iv3 = (ImageView) pager.findViewById(R.id.iv3);
            tv_today1 = (TextView) pager.findViewById(R.id.tv_today1);
            tv_today2 = (TextView) pager.findViewById(R.id.tv_today2);
            tv_today3 = (TextView) pager.findViewById(R.id.tv_today3);
            tv_all1 = (TextView) pager.findViewById(R.id.tv_all1);
            tv_all2 = (TextView) pager.findViewById(R.id.tv_all2);
            tv_all3 = (TextView) pager.findViewById(R.id.tv_all3);
        }
    }
}
