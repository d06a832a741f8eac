/*
 * Butter Knife binder for BindPhoneActivity: bind finds the phone input and the bind button by id,
 * assigns them to the activity's fields and routes button taps to bind_phone(). unbind nulls both
 * fields. A missing id makes findRequiredView throw, naming the field it was looking for.
 */
package com.meltevo.gift.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltevo.gift.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bind_phone_edit_text, "field 'phone_et'");
    target.phone_et = finder.castView(view, R.id.bind_phone_edit_text, "field 'phone_et'");
    view = finder.findRequiredView(source, R.id.bind_phone_btn, "field 'btn_bind' and method 'bind_phone'");
    target.btn_bind = finder.castView(view, R.id.bind_phone_btn, "field 'btn_bind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bind_phone();
      }
    });
  }

  @Override public void unbind(T target) {
    target.phone_et = null;
    target.btn_bind = null;
  }
}
