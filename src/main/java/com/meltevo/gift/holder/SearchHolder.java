/*
 * Shows one search result. setDatas skips a null entry; otherwise it tags the ll_btn row with the
 * entry and fills in the icon, the name and two HTML-colored gift counts. goGameDetail reads the
 * tag and, only if it holds a SearchData, opens GameGiftActivity with the game id and name.
 */
package com.meltevo.gift.holder;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltevo.gift.R;
import com.meltevo.gift.model.bean.search.SearchData;
import com.meltevo.gift.util.ImageLoader;
import com.meltevo.gift.view.activity.GameGiftActivity;
import com.selrevel.framework.base.BaseHolder;
import com.selrevel.framework.utils.logger.Logger;

import java.util.List;

public class SearchHolder extends BaseHolder<SearchData> {
    @Bind(R.id.iv_icon)
    ImageView iv_icon;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_today)
    TextView tv_today;
    @Bind(R.id.tv_all)
    TextView tv_all;
    @Bind(R.id.ll_btn)
    LinearLayout llbtn;

    @OnClick(R.id.ll_btn)
    public void goGameDetail() {
        // intent to detail
        Object obj = llbtn.getTag(R.id.tag_first);
        // A missing tag, or one holding another type, makes the click do nothing instead of
        // failing a cast.
        if (obj != null && obj instanceof SearchData) {
            SearchData bean = (SearchData)obj;
            Intent intent = new Intent(mContext, GameGiftActivity.class);
            intent.putExtra("game",bean.getGameid());
            intent.putExtra("title",bean.getGamename());
            mContext.startActivity(intent);
        }
    }

    public SearchHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setDatas(List<SearchData> mDatas, int position) {
        super.setDatas(mDatas, position);
        SearchData data = mDatas.get(position);
        // On a null entry the method returns before tagging, so the row keeps whatever tag and
        // text it last had.
        if (data == null) {
            Logger.e("data is null");
            return;
        }
        // Tagging happens after the null check, so only real entries ever reach goGameDetail.
        llbtn.setTag(R.id.tag_first,data);
        ImageLoader.load(mContext,"http://img.example/" + data.getGameicon(),iv_icon);
        tv_name.setText(data.getGamename());

        tv_today.setText(Html.fromHtml("今日更新 : <font color=\"#ec8c00\">" + data.getToday_num() + "</font> 种礼包"));
        tv_all.setText(Html.fromHtml("共有礼包 : <font color=\"#ec8c00\">" + data.getAll_num() + "</font> 种礼包"));

    }
}
