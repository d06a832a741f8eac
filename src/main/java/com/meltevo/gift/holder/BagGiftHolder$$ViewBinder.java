/*
 * Connects each view field of a BagGiftHolder to its layout view and routes clicks on the big
 * button to the holder's bag_gift method. bind looks up every view by id under source, casts it to
 * the field's type and stores it on the target. unbind clears those fields so the holder no longer
 * holds the views.
 */
package com.meltevo.gift.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltevo.gift.R;

public class BagGiftHolder$$ViewBinder<T extends BagGiftHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source. The quoted text names the field
    // in that error, so a missing id in the row layout fails here rather than later at use.
    view = finder.findRequiredView(source, R.id.iv_date, "field 'iv_date'");
    target.iv_date = finder.castView(view, R.id.iv_date, "field 'iv_date'");
    view = finder.findRequiredView(source, R.id.iv_ring, "field 'iv_ring'");
    target.iv_ring = finder.castView(view, R.id.iv_ring, "field 'iv_ring'");
    view = finder.findRequiredView(source, R.id.tr_date, "field 'tr_date'");
    target.tr_date = finder.castView(view, R.id.tr_date, "field 'tr_date'");
    view = finder.findRequiredView(source, R.id.tv_game_name, "field 'game_name'");
    target.game_name = finder.castView(view, R.id.tv_game_name, "field 'game_name'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.iv_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.tv_gift_add, "field 'tv_add'");
    target.tv_add = finder.castView(view, R.id.tv_gift_add, "field 'tv_add'");
    view = finder.findRequiredView(source, R.id.tv_gift1, "field 'tv_gift1'");
    target.tv_gift1 = finder.castView(view, R.id.tv_gift1, "field 'tv_gift1'");
    view = finder.findRequiredView(source, R.id.tv_gift2, "field 'tv_gift2'");
    target.tv_gift2 = finder.castView(view, R.id.tv_gift2, "field 'tv_gift2'");
    view = finder.findRequiredView(source, R.id.btn_big, "field 'btn_big' and method 'bag_gift'");
    // btn_big is declared as a plain View on the holder, so the found view is stored without a
    // castView step.
    target.btn_big = view;
    // The debouncing listener drops clicks that follow too closely on one another, so a quick
    // double tap starts the game screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bag_gift();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The click listener set in bind stays attached to the
    // button view itself.
    target.iv_date = null;
    target.iv_ring = null;
    target.tr_date = null;
    target.game_name = null;
    target.icon = null;
    target.tv_add = null;
    target.tv_gift1 = null;
    target.tv_gift2 = null;
    target.btn_big = null;
  }
}
