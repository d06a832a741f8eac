/*
 * Butter Knife binder for BottomTabActivity and any subtype T: bind looks up the three tab
 * buttons, the header's back, share and download icons, the title, the search button and field,
 * and the content frame, storing each in the matching activity field. It also attaches a debounced
 * click handler that calls header_back(). unbind sets all ten fields back to null. Every lookup is
 * required, so any layout used by this activity or its subclasses must contain all these ids, or
 * binding fails with an error naming the missing field.
 */
package com.meltevo.gift.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltevo.gift.R;

public class BottomTabActivity$$ViewBinder<T extends BottomTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_gift_page, "field 'tab_gift_page'");
    target.tab_gift_page = finder.castView(view, R.id.tab_gift_page, "field 'tab_gift_page'");
    view = finder.findRequiredView(source, R.id.tab_classify_page, "field 'tab_classify_page'");
    target.tab_classify_page = finder.castView(view, R.id.tab_classify_page, "field 'tab_classify_page'");
    view = finder.findRequiredView(source, R.id.tab_mine_page, "field 'tab_mine_page'");
    target.tab_mine_page = finder.castView(view, R.id.tab_mine_page, "field 'tab_mine_page'");
    // Only the back icon gets a listener here. The tab buttons are wired in
    // BottomTabActivity.bindView, which sets the activity itself as their click listener.
    view = finder.findRequiredView(source, R.id.iv_header_back, "field 'iv_back' and method 'header_back'");
    target.iv_back = finder.castView(view, R.id.iv_header_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.header_back();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_header_share, "field 'iv_share'");
    target.iv_share = finder.castView(view, R.id.iv_header_share, "field 'iv_share'");
    view = finder.findRequiredView(source, R.id.iv_header_download, "field 'iv_download'");
    target.iv_download = finder.castView(view, R.id.iv_header_download, "field 'iv_download'");
    view = finder.findRequiredView(source, R.id.tv_header_title, "field 'tv_header'");
    target.tv_header = finder.castView(view, R.id.tv_header_title, "field 'tv_header'");
    view = finder.findRequiredView(source, R.id.btn_header_search, "field 'btn_search'");
    target.btn_search = finder.castView(view, R.id.btn_header_search, "field 'btn_search'");
    view = finder.findRequiredView(source, R.id.et_header_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_header_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.frame_content, "field 'content'");
    target.content = finder.castView(view, R.id.frame_content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.tab_gift_page = null;
    target.tab_classify_page = null;
    target.tab_mine_page = null;
    target.iv_back = null;
    target.iv_share = null;
    target.iv_download = null;
    target.tv_header = null;
    target.btn_search = null;
    target.et_search = null;
    target.content = null;
  }
}
