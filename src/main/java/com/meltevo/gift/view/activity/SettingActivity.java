/*
 * Settings screen with a back button and three rows, each starting its own activity. It has no
 * presenter and keeps no state.
 */
package com.meltevo.gift.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.meltevo.gift.R;
import com.selrevel.framework.activity.BaseActivity;
import com.selrevel.framework.base.BasePresenter;

/**
 * Settings list, opened from MineFragment: change password, bind phone, about us.
 */
public class SettingActivity extends BaseActivity {

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_header_title)).setText("设置");
        // Back finishes only this screen, returning to whatever opened it.
        findViewById(R.id.iv_header_back).setOnClickListener(v -> finish());
        // Each row opens a new activity over this one without finishing it, so Back from that
        // screen comes back to settings.
        findViewById(R.id.setting_change_pwd).setOnClickListener(v ->
                startActivity(new Intent(this, ChangePwdActivity.class)));
        findViewById(R.id.setting_bind_phone).setOnClickListener(v ->
                startActivity(new Intent(this, BindPhoneActivity.class)));
        findViewById(R.id.setting_about).setOnClickListener(v ->
                startActivity(new Intent(this, AboutUsActivity.class)));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_setting;
    }
}
