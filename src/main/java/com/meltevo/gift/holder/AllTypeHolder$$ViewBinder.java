/*
 * Connects an AllTypeHolder to its row view. bind finds each view by resource id through the
 * ButterKnife Finder, casts it into the holder's matching field, and gives the more link and both
 * game panels click listeners that call the holder's more, game1 and game2. unbind sets every one
 * of those fields back to null so the holder stops referencing the views. bind has to run before
 * the holder's methods use any of these fields.
 */
package com.meltevo.gift.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltevo.gift.R;

public class AllTypeHolder$$ViewBinder<T extends AllTypeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source view, so the row layout must
    // contain every id bound here; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.type_icon, "field 'type_icon'");
    target.type_icon = finder.castView(view, R.id.type_icon, "field 'type_icon'");
    view = finder.findRequiredView(source, R.id.tv_type_name, "field 'tv_type_name'");
    target.tv_type_name = finder.castView(view, R.id.tv_type_name, "field 'tv_type_name'");
    view = finder.findRequiredView(source, R.id.type_more, "field 'tv_type_more' and method 'more'");
    target.tv_type_more = finder.castView(view, R.id.type_more, "field 'tv_type_more'");
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a quick double tap calls more only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.more();
      }
    });
    // One view serves as the rl1 field and as the trigger for game1, which reads the game from its
    // tag.
    view = finder.findRequiredView(source, R.id.rl_game_1, "field 'rl1' and method 'game1'");
    target.rl1 = finder.castView(view, R.id.rl_game_1, "field 'rl1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.game1();
      }
    });
    view = finder.findRequiredView(source, R.id.game_icon_1_type, "field 'icon1'");
    target.icon1 = finder.castView(view, R.id.game_icon_1_type, "field 'icon1'");
    view = finder.findRequiredView(source, R.id.tv1_all, "field 'tv1_all'");
    target.tv1_all = finder.castView(view, R.id.tv1_all, "field 'tv1_all'");
    view = finder.findRequiredView(source, R.id.tv1_game_name, "field 'tv1_game_name'");
    target.tv1_game_name = finder.castView(view, R.id.tv1_game_name, "field 'tv1_game_name'");
    view = finder.findRequiredView(source, R.id.tv1_today, "field 'tv1_today'");
    target.tv1_today = finder.castView(view, R.id.tv1_today, "field 'tv1_today'");
    view = finder.findRequiredView(source, R.id.rl_game_2, "field 'rl2' and method 'game2'");
    target.rl2 = finder.castView(view, R.id.rl_game_2, "field 'rl2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.game2();
      }
    });
    view = finder.findRequiredView(source, R.id.game_icon_2_type, "field 'icon2'");
    target.icon2 = finder.castView(view, R.id.game_icon_2_type, "field 'icon2'");
    view = finder.findRequiredView(source, R.id.tv2_all, "field 'tv2_all'");
    target.tv2_all = finder.castView(view, R.id.tv2_all, "field 'tv2_all'");
    view = finder.findRequiredView(source, R.id.tv2_game_name, "field 'tv2_game_name'");
    target.tv2_game_name = finder.castView(view, R.id.tv2_game_name, "field 'tv2_game_name'");
    view = finder.findRequiredView(source, R.id.tv2_today, "field 'tv2_today'");
    target.tv2_today = finder.castView(view, R.id.tv2_today, "field 'tv2_today'");
  }

  /**
   * Listeners set in bind stay on the views; only the holder's fields are cleared.
   */
  @Override public void unbind(T target) {
    target.type_icon = null;
    target.tv_type_name = null;
    target.tv_type_more = null;
    target.rl1 = null;
    target.icon1 = null;
    target.tv1_all = null;
    target.tv1_game_name = null;
    target.tv1_today = null;
    target.rl2 = null;
    target.icon2 = null;
    target.tv2_all = null;
    target.tv2_game_name = null;
    target.tv2_today = null;
  }
}
