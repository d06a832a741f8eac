/*
 * Connects the fields of a CardBoxHolder to its layout views and routes clicks on the copy button
 * and the delete text to the holder's copy and delete methods. Every view is required: a missing
 * id throws during bind. unbind clears the six fields.
 */
package com.meltevo.gift.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltevo.gift.R;

public class CardBoxHolder$$ViewBinder<T extends CardBoxHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_item_game_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.mine_item_game_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // The same found view is both cast into btn_copy and given the listener. Both click handlers
    // are debounced, so a rapid double tap calls copy or delete once.
    view = finder.findRequiredView(source, R.id.btn_copy, "field 'btn_copy' and method 'copy'");
    target.btn_copy = finder.castView(view, R.id.btn_copy, "field 'btn_copy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy();
      }
    });
    // The delete control is a TextView, not a button, yet it gets the same debounced click
    // routing.
    view = finder.findRequiredView(source, R.id.tv_btn_delete, "field 'tv_delete' and method 'delete'");
    target.tv_delete = finder.castView(view, R.id.tv_btn_delete, "field 'tv_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_cdkey, "field 'tv_key'");
    target.tv_key = finder.castView(view, R.id.tv_cdkey, "field 'tv_key'");
  }

  @Override
  public void unbind(T target) {
    // Nulls only the field references. The listeners stay on the views.
    target.icon = null;
    target.tv_name = null;
    target.btn_copy = null;
    target.tv_delete = null;
    target.tv_time = null;
    target.tv_key = null;
  }
}
