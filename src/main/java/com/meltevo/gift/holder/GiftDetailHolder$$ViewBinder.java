/*
 * Connects the six fields of a GiftDetailHolder to its layout views and routes debounced clicks on
 * the get control to the holder's get method. Each lookup throws if the id is missing. unbind
 * clears the fields.
 */
package com.meltevo.gift.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltevo.gift.R;

public class GiftDetailHolder$$ViewBinder<T extends GiftDetailHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // On this layout btn_get is a LinearLayout, and castView casts the found view to that field
    // type.
    view = finder.findRequiredView(source, R.id.btn_get, "field 'btn_get' and method 'get'");
    target.btn_get = finder.castView(view, R.id.btn_get, "field 'btn_get'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.get();
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.time, "field 'tv_time'");
    // The icon view is required here too, so a row layout without it fails at bind.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.less, "field 'tv_less'");
    target.tv_less = finder.castView(view, R.id.less, "field 'tv_less'");
  }

  @Override
  public void unbind(T target) {
    // Clears the references. The listener stays on the get view.
    target.btn_get = null;
    target.tv_name = null;
    target.tv_time = null;
    target.icon = null;
    target.tv_content = null;
    target.tv_less = null;
  }
}
