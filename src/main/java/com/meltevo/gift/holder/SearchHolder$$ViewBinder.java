/*
 * Wires a SearchHolder to its layout. bind fills the icon, name, today count and total count
 * fields by id. It also stores the ll_btn row in llbtn and routes that row's clicks to
 * goGameDetail. unbind sets all five fields back to null.
 */
package com.meltevo.gift.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltevo.gift.R;

public class SearchHolder$$ViewBinder<T extends com.meltevo.gift.holder.SearchHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // The error text uses the field name.
    view = finder.findRequiredView(source, R.id.tv_today, "field 'tv_today'");
    target.tv_today = finder.castView(view, R.id.tv_today, "field 'tv_today'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    // The field llbtn is bound from the id ll_btn, and the same looked-up view then gets the
    // debounced listener.
    view = finder.findRequiredView(source, R.id.ll_btn, "field 'llbtn' and method 'goGameDetail'");
    target.llbtn = finder.castView(view, R.id.ll_btn, "field 'llbtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goGameDetail();
      }
    });
  }

  /**
   * After unbind the holder's view fields are null, so setDatas or a click handler needs a fresh
   * bind first.
   */
  @Override public void unbind(T target) {
    target.iv_icon = null;
    target.tv_name = null;
    target.tv_today = null;
    target.tv_all = null;
    target.llbtn = null;
  }
}
