/*
 * Connects views from the fragment's layout to its annotated fields and routes taps on seven of
 * them to its handler methods, through ButterKnife's generated-binder contract. bind looks each
 * view up by id with the supplied Finder, casts it to the field's declared type, and attaches a
 * DebouncingOnClickListener that calls the matching fragment method. unbind reverses only the
 * field assignments, so both calls work on the same ten fields.
 */
package com.meltevo.gift.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltevo.gift.R;

/**
 * The type bound is limited to MineFragment and subclasses, so the field and method names used
 * below must exist on that class with at least package visibility.
 */
public class MineFragment$$ViewBinder<T extends MineFragment>
        implements ButterKnife.ViewBinder<T> {
/**
 * findRequiredView throws when the id is absent, so a layout lacking any of these ids fails here
 * rather than leaving a null field.
 */
@Override
public void bind(ButterKnife.Finder finder, final T target, Object source) {
// The text argument only feeds the error message, which names both the field and the method
// because one view serves both.
View view2 = finder.findRequiredView(source, R.id.me_iv_user_icon, "field 'iv_user_icon' and method 'changeIcon'");
// castView checks the found view against the field's type, so changing a widget's class in the
// layout without changing the field fails at bind time.
target.iv_user_icon = finder.castView(view2, R.id.me_iv_user_icon, "field 'iv_user_icon'");
// The debouncing listener drops a second click that arrives before the first has been handled, so
// a double tap opens one screen, not two.
view2.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View view) {
        target.changeIcon();
    }
});
View view3 = finder.findRequiredView(source, R.id.me_tv_user_name, "field 'tv_user_name'");
target.tv_user_name = finder.castView(view3, R.id.me_tv_user_name, "field 'tv_user_name'");
View view4 = finder.findRequiredView(source, R.id.me_btn_account_setting, "field 'ibtn_account_setting' and method 'setting'");
target.ibtn_account_setting = finder.castView(view4, R.id.me_btn_account_setting, "field 'ibtn_account_setting'");
view4.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View view) {
        target.setting();
    }
});
View view5 = finder.findRequiredView(source, R.id.me_btn_login, "field 'btn_login' and method 'goto_login'");
target.btn_login = finder.castView(view5, R.id.me_btn_login, "field 'btn_login'");
view5.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View view) {
        target.goto_login();
    }
});
// These six views are stored without listeners; taps on them do nothing from this binder.
target.iv_vp_bottom_left = finder.castView(finder.findRequiredView(source, R.id.me_iv_vp_bottom_left, "field 'iv_vp_bottom_left'"), R.id.me_iv_vp_bottom_left, "field 'iv_vp_bottom_left'");
target.iv_vp_bottom_right = finder.castView(finder.findRequiredView(source, R.id.me_iv_vp_bottom_right, "field 'iv_vp_bottom_right'"), R.id.me_iv_vp_bottom_right, "field 'iv_vp_bottom_right'");
target.tv_red_dot = finder.castView(finder.findRequiredView(source, R.id.me_tv_red_dot, "field 'tv_red_dot'"), R.id.me_tv_red_dot, "field 'tv_red_dot'");
target.vp_gift = finder.castView(finder.findRequiredView(source, R.id.me_vp_gift, "field 'vp_gift'"), R.id.me_vp_gift, "field 'vp_gift'");
target.ll_no_login = finder.castView(finder.findRequiredView(source, R.id.ll_no_login, "field 'll_no_login'"), R.id.ll_no_login, "field 'll_no_login'");
target.rv_hot_recommend = finder.castView(finder.findRequiredView(source, R.id.recycler_hot_recommended, "field 'rv_hot_recommend'"), R.id.recycler_hot_recommended, "field 'rv_hot_recommend'");
((View) finder.findRequiredView(source, R.id.layout_refresh, "method 'fresh'")).setOnClickListener(new DebouncingOnClickListener() {
    // This view and the next three are looked up only to attach a listener; no field holds them,
    // so unbind never touches them.
    @Override
    public void doClick(View view) {
        target.fresh();
    }
});
((View) finder.findRequiredView(source, R.id.me_rl_btn_my_attention, "method 'vp_left'")).setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View view) {
        target.vp_left();
    }
});
((View) finder.findRequiredView(source, R.id.me_rl_btn_save_number_box, "method 'vp_right'")).setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View view) {
        target.vp_right();
    }
});
((View) finder.findRequiredView(source, R.id.ibtn_download, "method 'download_page'")).setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View view) {
        target.download_page();
    }
});
}

/**
 * Only the ten fields set in bind are cleared here; click listeners stay attached to their views.
 */
@Override
public void unbind(T target) {
target.iv_user_icon = null;
target.tv_user_name = null;
target.ibtn_account_setting = null;
target.btn_login = null;
target.iv_vp_bottom_left = null;
target.iv_vp_bottom_right = null;
target.tv_red_dot = null;
target.vp_gift = null;
target.ll_no_login = null;
target.rv_hot_recommend = null;
}
}
