/*
 * Butter Knife binder for AboutUsActivity: bind looks up the header back icon and title text by
 * id, stores them in the activity's fields and routes taps on the back icon to back(). unbind
 * clears both fields so the activity stops holding the views. findRequiredView throws if the
 * layout lacks either id, naming the field it was looking for.
 */
package com.meltevo.gift.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltevo.gift.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_header_back, "field 'iv_back' and method 'back'");
    target.iv_back = finder.castView(view, R.id.iv_header_back, "field 'iv_back'");
    // The debouncing listener drops repeat taps that arrive before the first click has been
    // handled, so back() is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_header_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_header_title, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_title = null;
  }
}
