/*
 * Binds the download screen's header title, back arrow, delete icon and list from the source,
 * looking each one up by resource id. ButterKnife's required lookup fails with the quoted
 * description when a view is absent. The back arrow is wired to the screen's back method through a
 * debounced listener. unbind clears the same four fields, so the screen stops referencing its
 * views after teardown.
 */
package com.meltevo.gift.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltevo.gift.R;

public class GameDownloadActivity$$ViewBinder<T extends com.meltevo.gift.view.activity.GameDownloadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_header_title, "field 'tv_header'");
    target.tv_header = finder.castView(view, R.id.tv_header_title, "field 'tv_header'");
    view = finder.findRequiredView(source, R.id.iv_header_back, "field 'iv_back' and method 'back'");
    target.iv_back = finder.castView(view, R.id.iv_header_back, "field 'iv_back'");
    // A debounced listener lets a burst of quick taps reach back() once. A later
    // setOnClickListener on this same view replaces it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_header_delete, "field 'iv_delete'");
    target.iv_delete = finder.castView(view, R.id.iv_header_delete, "field 'iv_delete'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
  }

  /**
   * Clears exactly the fields that bind set; the click listener stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.tv_header = null;
    target.iv_back = null;
    target.iv_delete = null;
    target.lv = null;
  }
}
