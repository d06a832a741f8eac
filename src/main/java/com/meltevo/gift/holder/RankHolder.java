/*
 * Shows one game in a ranking list. setDatas writes a rank number derived from the position, the
 * icon, the name and two HTML-colored counts, and tags the get button with the entry. get reads
 * that tag and opens GameGiftActivity for the game.
 */
package com.meltevo.gift.holder;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltevo.gift.R;
import com.meltevo.gift.model.bean.rank.RankData;
import com.meltevo.gift.util.ImageLoader;
import com.meltevo.gift.view.activity.GameGiftActivity;
import com.selrevel.framework.base.BaseHolder;
import com.selrevel.framework.utils.logger.Logger;

import java.util.List;

public class RankHolder extends BaseHolder<RankData> {
    @Bind(R.id.tv_rank_num)
    TextView tv_rank;
    @Bind(R.id.icon)
    ImageView icon;
    @Bind(R.id.tv_game)
    TextView tv_game;
    @Bind(R.id.tv_today)
    TextView tv_today;
    @Bind(R.id.tv_all)
    TextView tv_all;
    @Bind(R.id.btn_get)
    Button btn_get;

    @OnClick(R.id.btn_get)
    public void get()
    {
        // Relies on setDatas having tagged the button for the row currently shown.
        RankData bean = (RankData) btn_get.getTag(R.id.tag_first);
        Logger.e("get"+bean.toString());
        Intent intent = new Intent(mContext, GameGiftActivity.class);
        intent.putExtra("title",bean.getGamename());
        intent.putExtra("game",bean.getGameid());
        mContext.startActivity(intent);
    }
    public RankHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setDatas(List<RankData> mDatas, int position) {
        super.setDatas(mDatas, position);
        RankData data = mDatas.get(position);
        // The rank is the position plus 4, so the first row in this list reads 4 and the second
        // reads 5. The sum is turned into a string first, because TextView.setText treats a bare
        // int as a resource id.
        tv_rank.setText("" + (position + 4));

        ImageLoader.load(mContext,"http://img.example/"+ data.getGameicon(),icon);
        tv_game.setText(data.getGamename());
        tv_today.setText(Html.fromHtml("今日更新: <font color=\"#ec8c00\">" + data.getToday_num() + "</font>种"));
        tv_all.setText(Html.fromHtml("共有礼包: <font color=\"#ec8c00\">" + data.getAll_num() + "</font>种"));
        btn_get.setTag(R.id.tag_first,data);
    }
}
