/*
 * Test screen whose layout has three buttons. Two of them pass the fixed TESTURL to DownloadUtils
 * helpers, and the third one's handler does nothing.
 */
package com.meltevo.gift.view.activity;

import android.os.Bundle;

import butterknife.OnClick;

import com.meltevo.gift.R;
import com.selrevel.framework.DownloadUtils;
import com.selrevel.framework.activity.BaseActivity;
import com.selrevel.framework.base.BasePresenter;

public class TestActivity extends BaseActivity{
    public String   TESTURL="http://res5.d.cn/0279ae7ac30e425db910774d755915b04b21233db67f6981edf1ad0703d104e190be6ecfecb9da714ddd6c45e5a01c31136a90ab69149285.apk?f=web";
    @Override
    public BasePresenter getPresenter() {
        // No presenter is used, so this activity makes no presenter calls.
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_test;
    }
    /**
     * Each handler is reached through the click bindings on its button id, so renaming one must
     * keep the binder's calls in step.
     */
    @OnClick(R.id.btn_system)
    public void  down_system(){
        DownloadUtils.DownloadWithUrlInSystem(TESTURL, this);
    }
    @OnClick(R.id.btn_browser)
    public void down_browser(){
        DownloadUtils.DownloadWithUrlInBrowser(this,TESTURL);
    }
    @OnClick(R.id.btn_download)
    public void  download(){

    }

}
