/*
 * Static about-us screen on BaseActivity: it supplies the about_us layout and no presenter, shows
 * the header back icon and sets the header title in bindView. Tapping back finishes the activity.
 */
package com.meltevo.gift.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltevo.gift.R;
import com.selrevel.framework.activity.BaseActivity;
import com.selrevel.framework.base.BasePresenter;

public class AboutUsActivity extends BaseActivity {


    @Bind(R.id.iv_header_back)
    ImageView iv_back;
    @Bind(R.id.tv_header_title)
    TextView tv_title;
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("关于我们");
    }

    @Override
    public int getContentLayout() {
        return R.layout.about_us;
    }


    @OnClick(R.id.iv_header_back)
    public void back(){
        finish();
    }


}
