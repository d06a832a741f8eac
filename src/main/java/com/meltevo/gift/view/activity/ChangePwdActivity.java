/*
 * Lets a user change a password: two text fields hold the old and new values, and the button
 * handler checks them and passes them to a SettingPresenter. The result comes back through the
 * SettingView callbacks: success logs the returned message, closes this screen and opens
 * LoginActivity, while failure is only logged.
 */
package com.meltevo.gift.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltevo.gift.R;
import com.meltevo.gift.presenter.SettingPresenter;
import com.meltevo.gift.view.SettingView;
import com.selrevel.framework.activity.BaseActivity;
import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.utils.UIHelper;
import com.selrevel.framework.utils.logger.Logger;

public class ChangePwdActivity extends BaseActivity implements SettingView{

    @Bind(R.id.change_pwd_edit_text_old)
    EditText et_old;
    @Bind(R.id.change_pwd_edit_text_new)
    EditText et_new;

    @OnClick(R.id.change_pwd_btn)
    public void change_pwd() {
        // Both inputs are trimmed first, so an entry of only spaces counts as empty, and leading
        // or trailing spaces never count toward the length check below.
        String old = et_old.getText().toString().trim();
        String newpwd = et_new.getText().toString().trim();
        if(TextUtils.isEmpty(old) || TextUtils.isEmpty(newpwd)) {
            UIHelper.showToast("您当前输入的信息不完全."); return;
        }
        // Length is measured after trimming: "abc12" (5 chars) is rejected with a toast, "abc123"
        // (6) passes on to the presenter.
        if(old.length() < 6 || newpwd.length() < 6) {
            UIHelper.showToast("密码的长度必须大于6位."); return;
        }

        ((SettingPresenter)mPresenter).changePwd(old,newpwd);
    }

    @Override
    public BasePresenter getPresenter() {
        return new SettingPresenter();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        initHeader();
    }

    private void initHeader() {
        View ivback = findViewById(R.id.iv_header_back);
        ivback.setVisibility(View.VISIBLE);
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePwdActivity.this.finish();
            }
        });
        TextView tv_title = (TextView) findViewById(R.id.tv_header_title);
        tv_title.setText("修改密码");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public void onSuccess(Object obj) {
        // The result is cast to String for logging, so this screen expects the presenter to
        // deliver a String on success.
        Logger.e((String) obj);
        finish();
        startActivity(new Intent(this,LoginActivity.class));
    }

    @Override
    public void onFailure(String str) {
        Logger.e(str);
    }
}
