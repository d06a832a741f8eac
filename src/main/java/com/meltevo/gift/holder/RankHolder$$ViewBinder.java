/*
 * Wires a RankHolder to its layout. bind looks up six views by id and casts them into the rank,
 * icon, game name, today count and total count fields and the get button. It also routes debounced
 * button clicks to get, and unbind nulls all six fields.
 */
package com.meltevo.gift.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltevo.gift.R;

public class RankHolder$$ViewBinder<T extends com.meltevo.gift.holder.RankHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id and field names differ here (tv_rank_num goes into tv_rank), so a lookup failure
    // message mentions tv_rank rather than the id.
    view = finder.findRequiredView(source, R.id.tv_rank_num, "field 'tv_rank'");
    target.tv_rank = finder.castView(view, R.id.tv_rank_num, "field 'tv_rank'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.tv_game, "field 'tv_game'");
    target.tv_game = finder.castView(view, R.id.tv_game, "field 'tv_game'");
    view = finder.findRequiredView(source, R.id.tv_today, "field 'tv_today'");
    target.tv_today = finder.castView(view, R.id.tv_today, "field 'tv_today'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    // The field btn_get holds the button and the method get handles its click.
    view = finder.findRequiredView(source, R.id.btn_get, "field 'btn_get' and method 'get'");
    target.btn_get = finder.castView(view, R.id.btn_get, "field 'btn_get'");
    // DebouncingOnClickListener forwards to doClick only when no other debounced click is pending,
    // so taps that land before the first is handled do not call get again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.get();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_rank = null;
    target.icon = null;
    target.tv_game = null;
    target.tv_today = null;
    target.tv_all = null;
    target.btn_get = null;
  }
}
