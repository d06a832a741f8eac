/*
 * Wires a HotInvitedHolder to its item layout. bind looks up four views in the source by resource
 * id, casts each to the type of the matching holder field and assigns it, then sends clicks on the
 * item row to onItemClick. unbind clears those fields.
 */
package com.meltevo.gift.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltevo.gift.R;

public class HotInvitedHolder$$ViewBinder<T extends com.meltevo.gift.holder.HotInvitedHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a renamed id shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.iv_game_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_game_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_game_name, "field 'tv_game_name'");
    target.tv_game_name = finder.castView(view, R.id.tv_game_name, "field 'tv_game_name'");
    view = finder.findRequiredView(source, R.id.tv_gift_name, "field 'tv_gift_name'");
    target.tv_gift_name = finder.castView(view, R.id.tv_gift_name, "field 'tv_gift_name'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'll_item' and method 'onItemClick'");
    target.ll_item = finder.castView(view, R.id.ll_item, "field 'll_item'");
    // The listener goes on the same row view that was just cast into ll_item. The debouncing base
    // drops a repeat click that arrives before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onItemClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.iv_icon = null;
    target.tv_game_name = null;
    target.tv_gift_name = null;
    target.ll_item = null;
  }
}
