/*
 * Binds RegisterActivity's three text fields by id and routes debounced clicks on the register
 * button to its register method; unbind nulls the three fields again. Each lookup is required, so
 * a layout lacking one of these ids fails at bind time instead of leaving a null field.
 */
package com.meltevo.gift.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltevo.gift.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_re_password, "field 'et_re_pwd'");
    // castView hands back the found view cast to the field's type, EditText for all three.
    target.et_re_pwd = finder.castView(view, R.id.et_re_password, "field 'et_re_pwd'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_password, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'et_user'");
    target.et_user = finder.castView(view, R.id.et_username, "field 'et_user'");
    view = finder.findRequiredView(source, R.id.btn_register, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.register();
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_re_pwd = null;
    target.et_pwd = null;
    target.et_user = null;
  }
}
