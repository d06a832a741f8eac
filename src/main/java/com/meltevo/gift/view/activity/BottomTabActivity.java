/*
 * Base screen with a shared header and a bottom tab bar. Subclasses inflate their own layout into
 * the content frame with setContentLayout and adjust the header with setTitle, setSearch, setShare
 * and setDownload. Tapping a tab stores page number 1, 2 or 3 in ConstantFlag and starts
 * MainActivity with the same number as the "page" extra. The back icon finishes the screen.
 */
package com.meltevo.gift.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltevo.gift.ConstantFlag;
import com.meltevo.gift.MainActivity;
import com.meltevo.gift.R;
import com.selrevel.framework.activity.BaseActivity;
import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.utils.logger.Logger;

public class BottomTabActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tab_gift_page)
    RadioButton tab_gift_page;
    @Bind(R.id.tab_classify_page)
    RadioButton tab_classify_page;
    @Bind(R.id.tab_mine_page)
    RadioButton tab_mine_page;
    @Bind(R.id.frame_content)
    FrameLayout content;
    @Bind(R.id.iv_header_back)
    ImageView iv_back;
    @Bind(R.id.iv_header_share)
    public ImageView iv_share;
    @Bind(R.id.iv_header_download)
    public ImageView iv_download;
    @Bind(R.id.tv_header_title)
    TextView tv_header;
    @Bind(R.id.btn_header_search)
    public Button btn_search;

    @Bind(R.id.et_header_search)
    public EditText et_search;
    @OnClick(R.id.iv_header_back)
    public void header_back() {
        finish();
    }



    @Override
    public BasePresenter getPresenter() {
        // No presenter here; subclasses such as BagGiftActivity override this to supply their own.
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        iv_back.setVisibility(View.VISIBLE);
        tab_gift_page.setOnClickListener(this);
        tab_classify_page.setOnClickListener(this);
        tab_mine_page.setOnClickListener(this);
    }
    public void setTitle(String title){
        tv_header.setText(title);
    }
    public void setContentLayout(int id){
        // A null parent inflates the layout without attaching it; addView then appends it, so each
        // call adds another child rather than replacing the previous one.
        View  v= View.inflate(this,id,null);
        content.addView(v);

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_bottom_tab;
    }

    @Override
    public void onClick(View view) {
        // Example: tapping the classify tab reaches case tab_classify_page and opens MainActivity
        // with page 2.
        switch (view.getId()) {
            case R.id.tab_gift_page:
                gotoMainActivity(1);
                break;
            case R.id.tab_classify_page:
                gotoMainActivity(2);
                break;
            case R.id.tab_mine_page:
                gotoMainActivity(3);
                break;
        }
    }
    private void gotoMainActivity(int page) {
        // The page is written to the shared flag before MainActivity starts and is also sent as
        // the extra, so MainActivity can read it either way.
        ConstantFlag.getInstance().setMain_flag(page);
        Logger.e("gotoMainActivity"+page);
        Intent it = new Intent(this, MainActivity.class);
        it.putExtra("page", page);
        startActivity(it);
    }
    /**
     * Swaps the header title for the search button and the search field.
     */
    public void setSearch(){
        btn_search.setVisibility(View.VISIBLE);
        et_search.setVisibility(View.VISIBLE);
        tv_header.setVisibility(View.GONE);
    }

    public void setShare(){
        iv_share.setVisibility(View.VISIBLE);
    }
    public void setDownload(){
        iv_download.setVisibility(View.VISIBLE);

    }
}
