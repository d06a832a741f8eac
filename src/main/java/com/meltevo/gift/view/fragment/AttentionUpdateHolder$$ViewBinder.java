/*
 * Wires an AttentionUpdateHolder's views to its fields. bind looks up each required view in the
 * source by resource id, casts it into the matching holder field, and puts a debounced click
 * listener on the item layout that calls the holder's onclick. unbind clears the same five fields.
 */
package com.meltevo.gift.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltevo.gift.R;

public class AttentionUpdateHolder$$ViewBinder<T extends AttentionUpdateHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv_icon, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_game_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_game_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_gift_all, "field 'tv_all'");
    target.tv_all = finder.castView(view, R.id.tv_gift_all, "field 'tv_all'");
    view = finder.findRequiredView(source, R.id.tv_gift_today, "field 'tv_today'");
    target.tv_today = finder.castView(view, R.id.tv_gift_today, "field 'tv_today'");
    // This view is both a field and the click target, so a failed lookup reports both the field
    // and the method that need it.
    view = finder.findRequiredView(source, R.id.ll_item_attantion, "field 'll_item_attantion' and method 'onclick'");
    target.ll_item_attantion = finder.castView(view, R.id.ll_item_attantion, "field 'll_item_attantion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onclick();
      }
    });
  }

  /**
   * Nulls each field set in bind, so the holder drops its view references; the click listener on
   * the layout is not removed here.
   */
  @Override public void unbind(T target) {
    target.iv = null;
    target.tv_name = null;
    target.tv_all = null;
    target.tv_today = null;
    target.ll_item_attantion = null;
  }
}
