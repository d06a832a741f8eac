/*
 * Creates an account from a name, a password and its repeat, checking them locally before handing
 * them to LoginPresenter.register. A successful registration comes back through saveUser, which
 * stores the user in ConstantFlag, opens MainActivity and closes this screen. onSuccess and
 * onFailure only close the loading dialog, leaving the user on the form.
 */
package com.meltevo.gift.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltevo.gift.ConstantFlag;
import com.meltevo.gift.MainActivity;
import com.meltevo.gift.R;
import com.meltevo.gift.model.bean.register.RegBeanData;
import com.meltevo.gift.presenter.LoginPresenter;
import com.meltevo.gift.view.ILoginView;
import com.selrevel.framework.activity.BaseActivity;
import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.utils.UIHelper;
import com.selrevel.framework.utils.logger.Logger;

public class RegisterActivity extends BaseActivity implements ILoginView {
    @Bind(R.id.et_re_password)
    EditText et_re_pwd;
    @Bind(R.id.et_password)
    EditText et_pwd;
    @Bind(R.id.et_username)
    EditText et_user;

    @Override
    public BasePresenter getPresenter() {
        return new LoginPresenter(this);
    }
    @Override
    public void bindView(Bundle savedInstanceState) {
    }
    @Override
    public int getContentLayout() {
        return R.layout.activity_register;
    }

    @OnClick(R.id.btn_register)
    public void register() {
        String username = et_user.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        String repwd = et_re_pwd.getText().toString().trim();
        // Checks run in order: any empty field first, then a mismatch between the two passwords,
        // then a length under 6, and only the first failing check shows a toast. For example,
        // "abc" twice passes the match check but stops at the length check, while "abcdef" and
        // "abcdeg" stop at the mismatch.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(repwd)) {
            UIHelper.showToast("用户名和密码都不能为空!");
        } else {
            if (!pwd.equals(repwd)) {
                UIHelper.showToast("您两次输入的密码不一致!");
            } else if (pwd.length() < 6) {
                UIHelper.showToast("密码至少是6位哦!");
            } else {
                ((LoginPresenter) mPresenter).register(username, pwd, repwd);
                // With the request sent, the soft keyboard is toggled with HIDE_NOT_ALWAYS only
                // while the input method reports itself active.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                loading("注册中...");
                if (imm.isActive()) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

        }

    }

    @Override
    public void saveUser(RegBeanData userBean) {
        loadingComplete();
        Logger.e(userBean.toString());
        ConstantFlag.getInstance().setCurrentUser(userBean);
        startActivity(new Intent(RegisterActivity.this, MainActivity.class));
        // Finishing after starting MainActivity keeps registration off the back stack.
        finish();
    }

    @Override
    public void getCodeSuc() {

    }

    @Override
    public void onSuccess(Object obj) {
        loadingComplete();
        Logger.e((String) obj);
    }

    @Override
    public void onFailure(String message) {
        loadingComplete();
    }


}
