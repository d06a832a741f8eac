/*
 * Lets a user reset a forgotten password. get_code asks a SettingPresenter to send a check code,
 * and commit checks the username, code and new password before passing them to the same
 * presenter's findPwdBack. Results return through the SettingView callbacks, which here only log
 * the message and leave the screen open.
 */
package com.meltevo.gift.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class ForgetPwdActivity extends BaseActivity implements SettingView{

    @Bind(R.id.et_username)
    EditText et_user;
    @Bind(R.id.et_new_password)
    EditText et_pwd;
    @Bind(R.id.et_checkCode)
    EditText et_code;
    @Bind(R.id.iv_header_back)
    ImageView iv_back;
    @Bind(R.id.tv_header_title)
    TextView tv_title;

    @OnClick(R.id.iv_header_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_checkCode)
    public void get_code() {
        ((SettingPresenter)mPresenter).sendCheckCode();
    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        String username = et_user.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        // All three fields are trimmed before this check, so an entry of only spaces blocks the
        // request with a toast; no minimum password length is enforced here.
        if(TextUtils.isEmpty(username) || TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd)) {
            UIHelper.showToast("请输入完整的信息."); return;
        }
        ((SettingPresenter)mPresenter).findPwdBack(username,code,pwd);
    }

    @Override
    public BasePresenter getPresenter() {
        return new SettingPresenter();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // The back icon and title come from the ButterKnife binding, so they are usable here
        // without findViewById.
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("找回密码");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_forget;
    }

    @Override
    public void onSuccess(Object obj) {
        Logger.e((String) obj);
    }

    @Override
    public void onFailure(String str) {
        Logger.e(str);
    }
}
