/*
 * Connects LoginActivity's views to its fields and click handlers for ButterKnife. bind looks up
 * the two text fields and three clickable views in source, failing when a required id is absent,
 * and unbind clears the two field references. Clicks go through DebouncingOnClickListener, which
 * drops rapid repeat clicks, into login, register and forget_psw.
 */
package com.meltevo.gift.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltevo.gift.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the target member and appears in the error raised when the view
    // is missing.
    view = finder.findRequiredView(source, R.id.et_username, "field 'et_user'");
    target.et_user = finder.castView(view, R.id.et_username, "field 'et_user'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_password, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.btn_login, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_psw, "method 'forget_psw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.forget_psw();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.et_user = null;
    target.et_pwd = null;
  }
}
