/*
 * Binds ChangePwdActivity's views with ButterKnife: bind looks up the old and new password fields
 * by resource id and stores them on the target, and wires the change-password button to
 * change_pwd.
 */
package com.meltevo.gift.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltevo.gift.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so a
    // renamed id shows up when binding rather than as a later null.
    view = finder.findRequiredView(source, R.id.change_pwd_edit_text_new, "field 'et_new'");
    target.et_new = finder.castView(view, R.id.change_pwd_edit_text_new, "field 'et_new'");
    view = finder.findRequiredView(source, R.id.change_pwd_edit_text_old, "field 'et_old'");
    target.et_old = finder.castView(view, R.id.change_pwd_edit_text_old, "field 'et_old'");
    view = finder.findRequiredView(source, R.id.change_pwd_btn, "method 'change_pwd'");
    // The debouncing listener drops rapid repeat taps, so one burst of clicks sends one change
    // request; unbind clears only the two fields, not this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.change_pwd();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_new = null;
    target.et_old = null;
  }
}
