/*
 * Binds ClassifyFragment's RecyclerView field to the view with id lv_game_type, failing if that
 * view is missing, and clears the field again on unbind.
 */
package com.meltevo.gift.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.meltevo.gift.R;

public class ClassifyFragment$$ViewBinder<T extends ClassifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_game_type, "field 'lv_type'");
    target.lv_type = finder.castView(view, R.id.lv_game_type, "field 'lv_type'");
  }

  @Override public void unbind(T target) {
    target.lv_type = null;
  }
}
