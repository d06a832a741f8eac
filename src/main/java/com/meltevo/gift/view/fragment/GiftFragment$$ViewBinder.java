/*
 * Connects GiftFragment's layout to its fields and click handlers. bind looks up each id in the
 * source view through the finder, casts it to the field's type and assigns it, and for clickable
 * ids it attaches a listener that calls the matching fragment method. unbind runs afterwards and
 * clears the same fields. bind must finish before the fragment reads any of these fields, because
 * every one of them is filled here.
 */
package com.meltevo.gift.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltevo.gift.R;

// Generated code from Butter Knife. Do not modify!
public class GiftFragment$$ViewBinder<T extends com.meltevo.gift.view.fragment.GiftFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is not in the inflated layout, so a missing view fails here
   * at bind time, not later as a null field. The quoted text names the field or method that needed
   * the view and is used only for that error message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each lookup overwrites it before it is used again.
    View view;
    view = finder.findRequiredView(source, R.id.profile_image, "field 'mUserIcon'");
    target.mUserIcon = finder.castView(view, R.id.profile_image, "field 'mUserIcon'");
    // This view is both stored in a field and given a click handler, so the same lookup feeds the
    // cast and the listener.
    view = finder.findRequiredView(source, R.id.et_game_search, "field 'et_game_search' and method 'search'");
    target.et_game_search = finder.castView(view, R.id.et_game_search, "field 'et_game_search'");
    // Butter Knife's debouncing listener drops repeated taps that arrive before the previous click
    // has been handled. A quick double tap therefore starts the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_btn_search, "field 'iv_btn_search' and method 'search_gift'");
    target.iv_btn_search = finder.castView(view, R.id.iv_btn_search, "field 'iv_btn_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.search_gift();
      }
    });
    // The pager found here later receives the slideshow adapter from
    // GiftFragment.initAutoViewPager.
    view = finder.findRequiredView(source, R.id.vp_auto, "field 'vp_auto'");
    target.vp_auto = finder.castView(view, R.id.vp_auto, "field 'vp_auto'");
    view = finder.findRequiredView(source, R.id.recycler_gift, "field 'rv_hot_gift'");
    target.rv_hot_gift = finder.castView(view, R.id.recycler_gift, "field 'rv_hot_gift'");
    // The three rank image views and the six rank text views form the top-three ranking block.
    // GiftFragment fills them in index order 1 to 3.
    view = finder.findRequiredView(source, R.id.iv_rank_1, "field 'iv_rank1'");
    target.iv_rank1 = finder.castView(view, R.id.iv_rank_1, "field 'iv_rank1'");
    view = finder.findRequiredView(source, R.id.iv_rank_2, "field 'iv_rank2'");
    target.iv_rank2 = finder.castView(view, R.id.iv_rank_2, "field 'iv_rank2'");
    view = finder.findRequiredView(source, R.id.iv_rank_3, "field 'iv_rank3'");
    target.iv_rank3 = finder.castView(view, R.id.iv_rank_3, "field 'iv_rank3'");
    view = finder.findRequiredView(source, R.id.tv_rank_name_1, "field 'tv_rank_name1'");
    target.tv_rank_name1 = finder.castView(view, R.id.tv_rank_name_1, "field 'tv_rank_name1'");
    view = finder.findRequiredView(source, R.id.tv_rank_name_2, "field 'tv_rank_name2'");
    target.tv_rank_name2 = finder.castView(view, R.id.tv_rank_name_2, "field 'tv_rank_name2'");
    view = finder.findRequiredView(source, R.id.tv_rank_name_3, "field 'tv_rank_name3'");
    target.tv_rank_name3 = finder.castView(view, R.id.tv_rank_name_3, "field 'tv_rank_name3'");
    view = finder.findRequiredView(source, R.id.tv_rank_name_1_dec, "field 'tv_rank_name1_dec'");
    target.tv_rank_name1_dec = finder.castView(view, R.id.tv_rank_name_1_dec, "field 'tv_rank_name1_dec'");
    view = finder.findRequiredView(source, R.id.tv_rank_name_2_dec, "field 'tv_rank_name2_dec'");
    target.tv_rank_name2_dec = finder.castView(view, R.id.tv_rank_name_2_dec, "field 'tv_rank_name2_dec'");
    view = finder.findRequiredView(source, R.id.tv_rank_name_3_dec, "field 'tv_rank_name3_dec'");
    target.tv_rank_name3_dec = finder.castView(view, R.id.tv_rank_name_3_dec, "field 'tv_rank_name3_dec'");
    view = finder.findRequiredView(source, R.id.recycler_hot_recommended, "field 'rv_hot_recommend'");
    target.rv_hot_recommend = finder.castView(view, R.id.recycler_hot_recommended, "field 'rv_hot_recommend'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_gift_count, "field 'tv_box_num'");
    target.tv_box_num = finder.castView(view, R.id.tv_gift_count, "field 'tv_box_num'");
    view = finder.findRequiredView(source, R.id.rlv_attention, "field 'rlv_attantion'");
    target.rlv_attantion = finder.castView(view, R.id.rlv_attention, "field 'rlv_attantion'");
    // This is stored without castView because the field's declared type is plain View, so no cast
    // is needed.
    view = finder.findRequiredView(source, R.id.attention_divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.ll_attationgift, "field 'll_attantion'");
    target.ll_attantion = finder.castView(view, R.id.ll_attationgift, "field 'll_attantion'");
    // From this point on, the ids are looked up only to attach click listeners. No field receives
    // these views.
    view = finder.findRequiredView(source, R.id.layout_gift, "method 'giftBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.giftBox();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gift_all, "method 'all_gift'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.all_gift();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gift_bag, "method 'bag_gift'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bag_gift();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ranking_list, "method 'rank_list'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rank_list();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_more_gift, "method 'hot_gift_more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hot_gift_more();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_more_gift_ranking, "method 'more_gift_rank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.more_gift_rank();
      }
    });
    // Each of the three buttons calls its own handler. Each handler opens the gift for ranking
    // slot 1, 2 or 3 respectively.
    view = finder.findRequiredView(source, R.id.btn_button_1, "method 'recieve1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.recieve1();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_button_2, "method 'recieve2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.recieve2();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_button_3, "method 'recieve3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.recieve3();
      }
    });
    // This refresh view calls hot_gift_refresh, which asks the presenter for the next page of
    // recommended games.
    view = finder.findRequiredView(source, R.id.layout_refresh, "method 'hot_gift_refresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hot_gift_refresh();
      }
    });
  }

  /**
   * unbind clears only the fields assigned in bind. The click listeners stay attached to the views
   * themselves and keep a reference to the target until those views are discarded.
   */
  @Override public void unbind(T target) {
    target.mUserIcon = null;
    target.et_game_search = null;
    target.iv_btn_search = null;
    target.vp_auto = null;
    target.rv_hot_gift = null;
    target.iv_rank1 = null;
    target.iv_rank2 = null;
    target.iv_rank3 = null;
    target.tv_rank_name1 = null;
    target.tv_rank_name2 = null;
    target.tv_rank_name3 = null;
    target.tv_rank_name1_dec = null;
    target.tv_rank_name2_dec = null;
    target.tv_rank_name3_dec = null;
    target.rv_hot_recommend = null;
    target.scrollView = null;
    target.tv_box_num = null;
    target.rlv_attantion = null;
    target.divider = null;
    target.ll_attantion = null;
  }
}
