/*
 * Wires a MainHotGiftHolder to its layout. bind fills five view fields by resource id and attaches
 * two click listeners: one on the progress ring that calls progress, and one on the ll_btn view
 * that calls click and has no field of its own. unbind nulls the five fields.
 */
package com.meltevo.gift.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltevo.gift.R;

public class MainHotGiftHolder$$ViewBinder<T extends com.meltevo.gift.holder.MainHotGiftHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_game_icon, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv_game_icon, "field 'iv'");
    // The ring is both a bound field and a click target, so the view looked up here is the one
    // that gets the listener below.
    view = finder.findRequiredView(source, R.id.roundProgressBar, "field 'rpb' and method 'progress'");
    target.rpb = finder.castView(view, R.id.roundProgressBar, "field 'rpb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.progress();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gift_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_gift_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end'");
    target.tv_end = finder.castView(view, R.id.tv_end_time, "field 'tv_end'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    // Only a listener is attached here. The view is not stored, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.ll_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click();
      }
    });
  }

  @Override public void unbind(T target) {
    target.iv = null;
    target.rpb = null;
    target.tv_name = null;
    target.tv_end = null;
    target.tv_price = null;
  }
}
