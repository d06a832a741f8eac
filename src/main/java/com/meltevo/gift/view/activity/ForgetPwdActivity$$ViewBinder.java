/*
 * Binds ForgetPwdActivity's views through ButterKnife. bind resolves the username, new-password
 * and check-code fields plus the header back icon and title, and stores each on the target. It
 * then attaches debouncing click listeners that route the back icon, the check-code button and the
 * commit button to back, get_code and commit. unbind nulls the five stored references.
 */
package com.meltevo.gift.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltevo.gift.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_username, "field 'et_user'");
    target.et_user = finder.castView(view, R.id.et_username, "field 'et_user'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_new_password, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.et_checkCode, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_checkCode, "field 'et_code'");
    // The back icon is both kept as a field and given a click handler, so one lookup serves both,
    // and the description names the field and the method.
    view = finder.findRequiredView(source, R.id.iv_header_back, "field 'iv_back' and method 'back'");
    target.iv_back = finder.castView(view, R.id.iv_header_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_header_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_header_title, "field 'tv_title'");
    // The two buttons are looked up only to attach listeners and are never stored on the target.
    view = finder.findRequiredView(source, R.id.btn_checkCode, "method 'get_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.get_code();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_user = null;
    target.et_pwd = null;
    target.et_code = null;
    target.iv_back = null;
    target.tv_title = null;
  }
}
