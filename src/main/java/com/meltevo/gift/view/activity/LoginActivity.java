/*
 * Logs a user in with a name and password through LoginPresenter and links to the registration and
 * password-reset screens. Replies come through the ILoginView callbacks. saveUser stores the user
 * in ConstantFlag and closes the screen, and onSuccess also closes it. onFailure keeps the screen
 * open and shows a retry toast. The two EditText fields are bound by ButterKnife from the layout
 * returned by getContentLayout.
 */
package com.meltevo.gift.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltevo.gift.ConstantFlag;
import com.meltevo.gift.R;
import com.meltevo.gift.model.bean.register.RegBeanData;
import com.meltevo.gift.presenter.LoginPresenter;
import com.meltevo.gift.view.ILoginView;
import com.selrevel.framework.activity.BaseActivity;
import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.utils.UIHelper;
import com.selrevel.framework.utils.logger.Logger;

/**
 * LoginActivity
 */
public class LoginActivity extends BaseActivity implements ILoginView {
    @Bind(R.id.et_username)
    EditText et_user;
    @Bind(R.id.et_password)
    EditText et_pwd;

    @Override
    public BasePresenter getPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }

    @OnClick(R.id.btn_login)
    public void login() {
        // Both values are trimmed, so input made only of spaces counts as empty and outer spaces
        // never reach the presenter.
        String username = et_user.getText().toString().trim();
        String password = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            UIHelper.showToast("账号密码不能为空!");
        } else {
            ((LoginPresenter) mPresenter).login(username, password);
            // The dialog opens after the request is issued; saveUser, onSuccess and onFailure each
            // close it.
            loading("登陆中...");
        }

    }

    @OnClick(R.id.tv_register)
    public void register() {
        startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
        // Login is finished when moving to registration, so backing out of RegisterActivity does
        // not return here.
        finish();
    }

    @OnClick(R.id.tv_forget_psw)
    public void forget_psw() {
        // Unlike register, this keeps the login screen open underneath.
        startActivity(new Intent(this, ForgetPwdActivity.class));
    }


    @Override
    public void saveUser(RegBeanData userBean) {
        Logger.e(userBean.toString());
        ConstantFlag.getInstance().setCurrentUser(userBean);
        loadingComplete();
        finish();
    }

    @Override
    public void getCodeSuc() {

    }

    @Override
    public void onSuccess(Object obj) {
        Logger.e(obj.toString());
        loadingComplete();
        finish();
    }

    @Override
    public void onFailure(String message) {
        loadingComplete();
        UIHelper.showToast("由于网络原因,请重试...");
        Logger.e(message);
    }
}
