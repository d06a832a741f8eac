/*
 * Shows the gift home screen and routes its taps. onCreate asks MainPresenter for the main page
 * data and, when a user is logged in, for updates on followed gifts. The presenter answers through
 * the IGiftView callbacks, which fill the slideshow, the hot list, the top-three ranking, the
 * recommended grid and the followed-updates row. The callbacks and click handlers share some
 * state: the three slide images created once under isVpInit, the ranking card ids and names that
 * setGifRank stores for the receive buttons, and the page counter that refresh advances. The
 * loading indicator is shown in bindView and in hot_gift_refresh, and it is dismissed in onSuccess
 * and onFailure.
 */
package com.meltevo.gift.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltevo.gift.ConstantFlag;
import com.meltevo.gift.MainActivity;
import com.meltevo.gift.R;
import com.meltevo.gift.adapter.TestViewPagerAdapter;
import com.meltevo.gift.holder.HotInvitedHolder;
import com.meltevo.gift.holder.MainHotGiftHolder;
import com.meltevo.gift.model.bean.Gift.GiftData;
import com.meltevo.gift.model.bean.Gift.GiftDataCard_ranking;
import com.meltevo.gift.model.bean.Gift.GiftDataCardlist;
import com.meltevo.gift.model.bean.Gift.GiftDataRecom_game;
import com.meltevo.gift.model.bean.Gift.GiftDatapic;
import com.meltevo.gift.model.bean.GiftUpdate;
import com.meltevo.gift.model.bean.register.RegBeanData;
import com.meltevo.gift.model.bean.search.SearchData;
import com.meltevo.gift.presenter.MainPresenter;
import com.meltevo.gift.util.ArrayListUtils;
import com.meltevo.gift.util.ImageLoader;
import com.meltevo.gift.view.IGiftView;
import com.meltevo.gift.view.activity.BagGiftActivity;
import com.meltevo.gift.view.activity.GiftDetailActivity;
import com.meltevo.gift.view.activity.GiftRankActivity;
import com.meltevo.gift.view.activity.HotGiftMoreActivity;
import com.meltevo.gift.view.activity.SearchMiddleActivity;
import com.meltevo.gift.widget.ItemDivider;
import com.selrevel.framework.adapter.BaseRecyclerAdapter;
import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.fragment.BaseFragment;
import com.selrevel.framework.manager.SyGridLayoutManager;
import com.selrevel.framework.utils.SharedPreferencesUtils;
import com.selrevel.framework.utils.logger.Logger;
import com.selrevel.framework.widget.AutoScrollViewPager;
import com.selrevel.framework.widget.imageview.BaseImageView;
import com.selrevel.framework.widget.imageview.CircleImageView;
import com.selrevel.framework.widget.overscrollview.OverScrollView;

import java.util.ArrayList;

public class GiftFragment extends BaseFragment implements IGiftView {
    /**
     * These fields are package-private so that the binder in the same package can assign them.
     * They are null until bind runs.
     */
    @Bind(R.id.profile_image)
    CircleImageView mUserIcon;
    @Bind(R.id.et_game_search)
    TextView       et_game_search;
    @Bind(R.id.iv_btn_search)
    ImageView      iv_btn_search;
    @Bind(R.id.vp_auto)
    AutoScrollViewPager vp_auto;

    @Bind(R.id.recycler_gift)
    RecyclerView rv_hot_gift;
    @Bind(R.id.iv_rank_1)
    BaseImageView iv_rank1;
    @Bind(R.id.iv_rank_2)
    BaseImageView iv_rank2;
    @Bind(R.id.iv_rank_3)
    BaseImageView iv_rank3;
    @Bind(R.id.tv_rank_name_1)
    TextView     tv_rank_name1;
    @Bind(R.id.tv_rank_name_2)
    TextView     tv_rank_name2;
    @Bind(R.id.tv_rank_name_3)
    TextView     tv_rank_name3;
    @Bind(R.id.tv_rank_name_1_dec)
    TextView     tv_rank_name1_dec;
    @Bind(R.id.tv_rank_name_2_dec)
    TextView     tv_rank_name2_dec;
    @Bind(R.id.tv_rank_name_3_dec)
    TextView     tv_rank_name3_dec;

    @Bind(R.id.recycler_hot_recommended)
    RecyclerView rv_hot_recommend;
    @Bind(R.id.scroll)
    OverScrollView scrollView;
    @Bind(R.id.tv_gift_count)
    TextView       tv_box_num;
    @Bind(R.id.rlv_attention)
    RecyclerView   rlv_attantion;
    @Bind(R.id.attention_divider)
    View divider;
    @Bind(R.id.ll_attationgift)
    LinearLayout ll_attantion;

    /**
     * These are the slide images created by initAutoViewPager. onSuccess loads the server pictures
     * into them and attaches their click targets.
     */
    private ImageView    iv1;
    private ImageView    iv2;
    private ImageView    iv3;
    /**
     * This field is kept so that setChanged can swap the recommended data in place. It stays null
     * until setHotInvited receives a non-null list.
     */
    private BaseRecyclerAdapter<GiftDataRecom_game> hotRecomAdapter;

    /**
     * These hold the card ids for ranking slots 1 to 3, written by setGifRank. They start empty,
     * so a receive button does nothing until the ranking has arrived.
     */
    private String card1 = "";
    private String card2 = "";
    private String card3 = "";

    /**
     * These hold the game names for the same three slots. They are passed as the detail screen's
     * title.
     */
    private String name3 = "";
    private String name2 = "";
    private String name1 = "";
    /**
     * This is the recommended page counter, starting at 1. Each refresh increments it before the
     * request, so the first refresh asks for page 2, the next for page 3, and so on.
     */
    int page=1;

    /**
     * This flag guards the slideshow setup so that the pager adapter and the three slide images
     * are created only once, whether bindView or onSuccess gets there first.
     */
    boolean isVpInit = false;
    /**
     * This delegates to search_gift, so tapping the search box and tapping the search icon open
     * the same screen.
     */
    @OnClick(R.id.et_game_search)
    public void search() {
        search_gift();
    }
    /**
     * The cast requires the host to be MainActivity. This switches to that tab by simulating a
     * click on the tab view, not by starting a new screen.
     */
    @OnClick(R.id.layout_gift)
    public void giftBox() {
        ((MainActivity)getActivity()).tab_mine_page.performClick();
    }

    @OnClick(R.id.iv_btn_search)
    public void search_gift() {
        Intent intent = new Intent(getActivity(), SearchMiddleActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * This works the same way as giftBox, but simulates a click on the classify tab.
     */
    @OnClick(R.id.tv_gift_all)
    public void all_gift() {
        ((MainActivity)getActivity()).tab_classify_page.performClick();
    }

    @OnClick(R.id.tv_gift_bag)
    public void bag_gift() {
        startActivity(new Intent(getActivity(), BagGiftActivity.class));

    }

    @OnClick(R.id.tv_ranking_list)
    public void rank_list() {
        startActivity(new Intent(getActivity(), GiftRankActivity.class));
    }

    @OnClick(R.id.layout_more_gift)
    public void hot_gift_more() {
        getActivity().startActivity(new Intent(getActivity(), HotGiftMoreActivity.class));
    }

    @OnClick(R.id.layout_more_gift_ranking)
    public void more_gift_rank() {
        startActivity(new Intent(getActivity(), GiftRankActivity.class));

    }

    /**
     * This opens the detail for ranking slot 1 using the name and card id stored by setGifRank.
     */
    @OnClick(R.id.btn_button_1)
    public void recieve1() {

        getGift(name1,card1);
    }

    /**
     * The detail screen starts only when both the name and the card id are non-null and non-empty.
     * It receives them under the extras "title" and "gift". For example, tapping before the
     * ranking has loaded leaves both as "", so nothing happens.
     */
    private void getGift(String name,String card) {
        if(name!=null&&card!=null&&!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(card)){
            Intent intent=new Intent(getActivity(), GiftDetailActivity.class);
            intent.putExtra("title",name);
            intent.putExtra("gift",card);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_button_2)
    public void recieve2() {
        getGift(name2,card2);

    }

    @OnClick(R.id.btn_button_3)
    public void recieve3() {
        getGift(name3,card3);

    }

    /**
     * This loads the next batch of recommended games: the counter is advanced, the loading
     * indicator shown, and the new page requested. The result comes back through setChanged.
     */
    @OnClick(R.id.layout_refresh)
    public void hot_gift_refresh() {
        page++;
        Logger.e("hot_gift_refreshonclick"+page);
        ((MainActivity)getActivity()).loading("加载数据中...");
        ((MainPresenter) mPresenter).getChangeData(page);

    }


    @Override
    public void onResume() {
        super.onResume();

        // The stored count is re-read on every resume, so changes made on other screens show up
        // when the user returns. It defaults to 0 when nothing is stored.
        int boxNum = SharedPreferencesUtils.getInteger(getActivity(), "box_num", 0);
        // The display is capped at 99: a stored 150 shows "99", and 42 shows "42".
        tv_box_num.setText(((boxNum >= 99) ? 99 : boxNum )+"");


    }

    @Override
    public BasePresenter getPresenter() {
        // Every cast of mPresenter in this class relies on this being a MainPresenter.
        return new MainPresenter();
    }

    /**
     * This shows the loading indicator that onSuccess or onFailure later dismisses. It builds the
     * slideshow here unless onSuccess has already done so.
     */
    @Override
    public void bindView(Bundle savedInstanceState) {

        ((MainActivity)getActivity()).loading("加载数据中...");
        if (!isVpInit) {
            initAutoViewPager();
        }



    }



    /**
     * The flag is set first, so a later bindView or onSuccess skips this setup. The three
     * placeholder images are put in the adapter and auto-scrolling starts right away. The page
     * listener attached at the end has empty bodies.
     */
    private void initAutoViewPager() {
        isVpInit = true;
        iv1 = imageViewCreate(R.mipmap.img_gift_index);
        iv2 = imageViewCreate(R.mipmap.img_gift_index);
        iv3 = imageViewCreate(R.mipmap.img_gift_index);

        ArrayList<View> views = new ArrayList<>();
        views.add(iv1);
        views.add(iv2);
        views.add(iv3);
        vp_auto.setAdapter(new TestViewPagerAdapter(views));
        vp_auto.startAutoScroll();
        vp_auto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * FIT_XY stretches the image to fill the page in both directions without keeping its aspect
     * ratio.
     */
    public ImageView imageViewCreate(int resId) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(resId);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;

    }

    /**
     * This lays out the recommended games in four columns. With a null list no adapter is set, and
     * hotRecomAdapter keeps its earlier value, which is null the first time.
     */
    private void initHotRecommended(ArrayList<GiftDataRecom_game> recom_List) {
        SyGridLayoutManager manager = new SyGridLayoutManager(getActivity(),4);
        rv_hot_recommend.setLayoutManager(manager);
        rv_hot_recommend.setItemAnimator(new DefaultItemAnimator());
        if (recom_List!=null) {
            hotRecomAdapter = new BaseRecyclerAdapter<>(recom_List, R.layout.item_rv_gift, HotInvitedHolder.class);
            rv_hot_recommend.setAdapter(hotRecomAdapter);
        }
    }


    /**
     * This reads indices 0, 1 and 2, so the list needs at least three entries. Each icon URL is a
     * fixed host prefix followed by the item's game icon path.
     */
    private void initRankV(ArrayList<GiftDataCard_ranking> rankList) {

        ImageLoader.load(mContext, "http://p1.gift-cdn.example/"+rankList.get(0).getGameicon(), iv_rank1);
        ImageLoader.load(mContext, "http://p1.gift-cdn.example/"+rankList.get(1).getGameicon(), iv_rank2);
        ImageLoader.load(mContext, "http://p1.gift-cdn.example/"+rankList.get(2).getGameicon(), iv_rank3);
        tv_rank_name1.setText(rankList.get(0).getGamename());
        tv_rank_name2.setText(rankList.get(1).getGamename());
        tv_rank_name3.setText(rankList.get(2).getGamename());
        tv_rank_name1_dec.setText(rankList.get(0).getCardname());
        tv_rank_name2_dec.setText(rankList.get(1).getCardname());
        tv_rank_name3_dec.setText(rankList.get(2).getCardname());

    }

    /**
     * This builds the hot gift list as a vertical list with a drawable divider between items. A
     * new adapter replaces any earlier one on each call.
     */
    private void initHotGiftLV(ArrayList<GiftDataCardlist> list) {

        Logger.e(list.toString());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_hot_gift.addItemDecoration(new ItemDivider(getActivity(), R.drawable.item_divider));
        rv_hot_gift.setLayoutManager(layoutManager);
        rv_hot_gift.setItemAnimator(new DefaultItemAnimator());

        BaseRecyclerAdapter<GiftDataCardlist> adapter = new BaseRecyclerAdapter<>(list,R.layout.item_hot_gift,MainHotGiftHolder.class);
        rv_hot_gift.setAdapter(adapter);
    }

    /**
     * Both requests are made when the fragment is created, not when its view is bound. The
     * followed-updates request is made only for a logged-in user and uses that user's name and
     * token.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainPresenter)mPresenter).getMainPageData();
        if(ConstantFlag.getInstance().isLogin()){
            RegBeanData user = ConstantFlag.getInstance().getCurrentUser();
            ((MainPresenter)mPresenter).getAttaintionUpdata(user.getUsername(),user.getToken());
        }

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_gift;
    }

    /**
     * Only GiftData responses fill the slideshow, though the loading indicator is dismissed for
     * any response. The slides are initialised first if needed, because the pictures load into iv1
     * to iv3.
     */
    @Override
    public void onSuccess(Object obj) {
        ((MainActivity)getActivity()).loadingComplete();
        if(obj!=null&&obj instanceof GiftData){

            if (!isVpInit) {
                initAutoViewPager();
            }
            ArrayList<GiftDatapic> pics = ((GiftData) obj).getPlus_pic();
            // With no pictures, the three slides keep the placeholder image and have no click
            // targets.
            if (pics==null||pics.size()==0){
                Logger.e("没有幻灯片");
                return ;
            }
            // Slides are filled in order and stop at the first missing picture. Two pictures fill
            // iv1 and iv2 and leave iv3 as a placeholder, and any picture beyond the third is
            // ignored.
            if (pics.size()>=1){
                ImageLoader.load(getActivity(),"http://p1.gift-cdn.example/"+pics.get(0).getPic(),iv1);
                if(!TextUtils.isEmpty(pics.get(0).getUrl())){
                    // parseUrl runs only when the picture has a URL and before the item is
                    // captured. A picture without a URL gets no click listener.
                    pics.get(0).parseUrl();
                    // The item is copied into a final local so that the anonymous listener can
                    // capture it.
                    final GiftDatapic data = pics.get(0);
                    iv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AdTurn(data);
                        }
                    });
                }
            }else {
                return;
            }
            if (pics.size()>=2){
                ImageLoader.load(getActivity(),"http://p1.gift-cdn.example/"+pics.get(1).getPic(),iv2);
                if(!TextUtils.isEmpty(pics.get(1).getUrl())){
                    pics.get(1).parseUrl();
                    final GiftDatapic data1 = pics.get(1);
                    iv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AdTurn(data1);
                        }
                    });
                }
            }else {
                return;
            }
            if (pics.size()>=3){
                ImageLoader.load(getActivity(),"http://p1.gift-cdn.example/"+pics.get(2).getPic(),iv3);
                if(!TextUtils.isEmpty(pics.get(2).getUrl())){
                    pics.get(2).parseUrl();
                    final GiftDatapic data2 = pics.get(2);
                    iv3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AdTurn(data2);
                        }
                    });
                }
            }else {
                return;
            }
        }
    }

    /**
     * Launches only targets whose package name starts with "com.meltevo.gift".
     * setClassName(Context, ...) binds the component to this app's package. The class is package +
     * "." + class name, e.g. "com.meltevo.gift.view.activity" and "GiftRankActivity" give
     * "com.meltevo.gift.view.activity.GiftRankActivity".
     */
    private void AdTurn(GiftDatapic data) {
        if(data!=null){
            Logger.e(data.toString());
            if (data.getPackageName()!=null&&data.getPackageName().startsWith("com.meltevo.gift")){
                Intent intent=new Intent();
                intent.setClassName(getActivity(),data.getPackageName()+"."+data.getClassName());
                // Each extra is added only when both its key and its value are non-empty. A pair
                // with an empty side is skipped, and the other pair is still added.
                if (    data.getKey1() != null
                        && !TextUtils.isEmpty(data.getKey1())
                        &&data.getValue1()!=null
                        && !data.getValue1().isEmpty()
                        ) {
                    intent.putExtra(data.getKey1(), data.getValue1());
                }
                if (data.getKey2() !=  null
                        && !TextUtils.isEmpty(data.getKey2())
                        && data.getValue2() != null
                        && !data.getValue2().isEmpty()) {
                    intent.putExtra(data.getKey2(), data.getValue2());
                }
                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * A failure only dismisses the loading indicator. The views keep whatever they showed before.
     */
    @Override
    public void onFailure(String message) {
        ((MainActivity)getActivity()).loadingComplete();

    }

    @Override
    public void setHotGift(ArrayList<GiftDataCardlist> list) {
        Logger.e(list.toString());

        // Only the slice that ArrayListUtils.subArrayList returns for the range 0 to 6 is shown in
        // the home list.
        initHotGiftLV(ArrayListUtils.subArrayList(list, 0, 6));
        // The scroll view returns to the top after the list is rebuilt.
        scrollView.scrollTo(0,0);

    }

    /**
     * This stores the top three entries' card ids and game names for the receive buttons, then
     * fills the ranking views. It needs at least three entries.
     */
    @Override
    public void setGifRank(ArrayList<GiftDataCard_ranking> rankList) {
        Logger.e(rankList.toString());
        card1=rankList.get(0).getCardid();
        name1=rankList.get(0).getGamename();
        card2=rankList.get(1).getCardid();
        name2=rankList.get(1).getGamename();
        card3=rankList.get(2).getCardid();
        name3=rankList.get(2).getGamename();
        initRankV(rankList);

    }

    @Override
    public void setHotInvited(ArrayList<GiftDataRecom_game> recom_List) {
        Logger.e(recom_List.toString());
        initHotRecommended(recom_List);

    }

    /**
     * This replaces the contents of the existing adapter in place. If setHotInvited has not
     * created one yet, the refreshed list is not shown.
     */
    @Override
    public void setChanged(ArrayList<GiftDataRecom_game> recom_List) {
        Logger.e(recom_List.toString());
        if(hotRecomAdapter!=null){
            hotRecomAdapter.clear();
            hotRecomAdapter.setAll(recom_List);
            hotRecomAdapter.notifyDataSetChanged();

        }

    }

    @Override
    public void onSearchSucceed(ArrayList<SearchData> data) {

    }

    /**
     * A null or empty result leaves the followed section's visibility unchanged. Otherwise the
     * section, its divider and the list are shown, and the items are laid out in one horizontal
     * row.
     */
    @Override
    public void onAttaintionSucceed(ArrayList<GiftUpdate> data) {
        if(data!=null&&data.size()>0){
            ll_attantion.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            GridLayoutManager manager1 = new GridLayoutManager(getActivity(),1, GridLayoutManager.HORIZONTAL,false);
            rlv_attantion.setLayoutManager(manager1);
            rlv_attantion.setItemAnimator(new DefaultItemAnimator());
            rlv_attantion.addItemDecoration(new ItemDivider(getActivity(), R.drawable.item_divider));
            // A single update uses its own item layout. For example, one update uses
            // item_attention_update_one, while two or more use item_attention_update.
            if (data.size() == 1){
                BaseRecyclerAdapter<GiftUpdate> adapter= new BaseRecyclerAdapter<>(data, R.layout.item_attention_update_one, AttentionUpdateHolder.class);
                rlv_attantion.setAdapter(adapter);

            }else {
                BaseRecyclerAdapter<GiftUpdate> adapter= new BaseRecyclerAdapter<>(data, R.layout.item_attention_update, AttentionUpdateHolder.class);
                rlv_attantion.setAdapter(adapter);
            }
            rlv_attantion.setVisibility(View.VISIBLE);
        }
    }
}
