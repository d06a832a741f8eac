/*
 * Shows the guide layout and wires its start button. It has no presenter, so that one click is all
 * its logic.
 */
package com.meltevo.gift.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.meltevo.gift.MainActivity;
import com.meltevo.gift.R;
import com.selrevel.framework.activity.BaseActivity;
import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.utils.SharedPreferencesUtils;

/**
 * First-start guide. Its button stores "guide"=true (read by WelcomActivity, so later starts go
 * straight to MainActivity), opens MainActivity and closes the guide.
 */
public class GuideActivity extends BaseActivity {

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        findViewById(R.id.btn_guide_start).setOnClickListener(v -> {
            // The flag is stored before MainActivity starts. finish() then takes the guide off the
            // back stack, so Back from MainActivity does not return to it.
            SharedPreferencesUtils.putBoolean(this, "guide", true);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_guide;
    }
}
