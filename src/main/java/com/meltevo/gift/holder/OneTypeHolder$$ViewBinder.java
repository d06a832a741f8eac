/*
 * Wires a OneTypeHolder to its layout. bind looks up the icon, two count labels, the game name and
 * the check button by id, and casts each into the matching holder field. It also sends
 * check-button clicks to check, and unbind clears the five fields.
 */
package com.meltevo.gift.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltevo.gift.R;

public class OneTypeHolder$$ViewBinder<T extends com.meltevo.gift.holder.OneTypeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_game_icon, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv_game_icon, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_today, "field 'tv_today'");
    target.tv_today = finder.castView(view, R.id.tv_today, "field 'tv_today'");
    view = finder.findRequiredView(source, R.id.tv_game_name, "field 'tv_game_name'");
    target.tv_game_name = finder.castView(view, R.id.tv_game_name, "field 'tv_game_name'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    // The description names both the field and the handler because this one view serves both, so a
    // missing id reports both uses.
    view = finder.findRequiredView(source, R.id.btn_check, "field 'btn_check' and method 'check'");
    target.btn_check = finder.castView(view, R.id.btn_check, "field 'btn_check'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.check();
      }
    });
  }

  /**
   * Clearing the fields drops the holder's references to the views; the click listener set in bind
   * is not removed here.
   */
  @Override public void unbind(T target) {
    target.iv = null;
    target.tv_today = null;
    target.tv_game_name = null;
    target.tv_all = null;
    target.btn_check = null;
  }
}
