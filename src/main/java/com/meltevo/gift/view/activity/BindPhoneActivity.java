/*
 * Phone-binding screen: the header gets a visible back icon that finishes the activity and a fixed
 * title. The bind button reads the trimmed phone text and shows a white-text Snackbar when it is
 * empty; otherwise it hands the number to SettingPresenter. The reply comes back through
 * SettingView: success logs the returned object and closes the screen, while failure only logs the
 * message and keeps the screen open.
 */
package com.meltevo.gift.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltevo.gift.R;
import com.meltevo.gift.presenter.SettingPresenter;
import com.meltevo.gift.view.SettingView;
import com.selrevel.framework.activity.BaseActivity;
import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.utils.logger.Logger;

public class BindPhoneActivity extends BaseActivity implements SettingView {


    @Bind(R.id.bind_phone_edit_text)
    EditText phone_et;
    @Bind(R.id.bind_phone_btn)
    Button btn_bind;
    @Override
    public BasePresenter getPresenter() {
        return new SettingPresenter();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        initHeader();
    }

    private void initHeader() {
        // The header views are looked up by id here instead of being bound fields, so the binder
        // does not require them.
        View ivback = findViewById(R.id.iv_header_back);
        ivback.setVisibility(View.VISIBLE);
        ivback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView title = (TextView) findViewById(R.id.tv_header_title);
        title.setText("绑定手机");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_bind_phone;
    }


    @OnClick(R.id.bind_phone_btn)
    public void bind_phone(){
        // Because of the trim, input made only of spaces counts as empty and is rejected before
        // any request.
        String phone = phone_et.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            Snackbar snackbar = Snackbar.make(btn_bind,"手机号码不能为空",Snackbar
                    .LENGTH_SHORT);
            // snackbar_text is the Snackbar's own message view, whose text color is changed here.
            TextView textView =(TextView)snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.parseColor("#ffffff"));
            snackbar.show();
            return;
        }
        ((SettingPresenter)mPresenter).bindPhone(phone);
    }

    @Override
    public void onSuccess(Object object) {
        // The cast expects the presenter to pass a String; any other type throws
        // ClassCastException before finish runs.
        Logger.e((String) object);
        finish();
    }

    @Override
    public void onFailure(String msg) {
        Logger.e(msg);
    }


}
