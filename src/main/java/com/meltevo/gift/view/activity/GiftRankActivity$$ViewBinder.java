/*
 * Binds GiftRankActivity's header views. bind looks up the back icon and the title by id, stores
 * them in the target's fields and makes taps on the back icon call target.back(). unbind clears
 * both fields.
 */
package com.meltevo.gift.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltevo.gift.R;

public class GiftRankActivity$$ViewBinder<T extends GiftRankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description text when the id is absent from the layout
    // being bound.
    view = finder.findRequiredView(source, R.id.iv_header_back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.iv_header_back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_header_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_header_title, "field 'tv_title'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.tv_title = null;
  }
}
