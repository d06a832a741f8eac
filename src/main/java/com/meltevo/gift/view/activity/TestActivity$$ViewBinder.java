/*
 * Connects three buttons, btn_system, btn_browser and btn_download, to TestActivity's down_system,
 * down_browser and download handlers. bind looks up each view in source and gives it a click
 * listener that calls the matching method on target.
 */
package com.meltevo.gift.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltevo.gift.R;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the view is missing, findRequiredView throws, and the description string names the method
    // that could not be bound.
    view = finder.findRequiredView(source, R.id.btn_system, "method 'down_system'");
    // DebouncingOnClickListener drops a click that comes right after another one, so one quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.down_system();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_browser, "method 'down_browser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.down_browser();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_download, "method 'download'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.download();
      }
    });
  }

  /**
   * Nothing is undone here because bind stores no view references on target.
   */
  @Override public void unbind(T target) {
  }
}
