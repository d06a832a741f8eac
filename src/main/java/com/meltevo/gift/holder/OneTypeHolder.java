/*
 * Shows one game within a category list. setDatas takes the entry at the given position, loads its
 * icon, and sets the name and two HTML-formatted counts, one for today's gift packs and one for
 * all of them. It then tags the check button with the entry. check reads that tag back and opens
 * GameGiftActivity with the game id and name.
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
import com.meltevo.gift.model.bean.typeid.OneTypeData;
import com.meltevo.gift.util.ImageLoader;
import com.meltevo.gift.view.activity.GameGiftActivity;
import com.selrevel.framework.base.BaseHolder;
import com.selrevel.framework.utils.logger.Logger;

import java.util.List;

public class OneTypeHolder extends BaseHolder<OneTypeData> {
    @Bind(R.id.iv_game_icon)
    ImageView iv;
    @Bind(R.id.tv_today)
    TextView tv_today;
    @Bind(R.id.tv_game_name)
    TextView tv_game_name;
    @Bind(R.id.tv_all)
    TextView tv_all;
    @Bind(R.id.btn_check)
    Button btn_check;

    @OnClick(R.id.btn_check)
    public void check()
    {
        // Relies on setDatas having tagged the button for the row currently shown.
        OneTypeData bean = (OneTypeData) btn_check.getTag(R.id.tag_first);
        Logger.e("click this --- check"+bean.toString());
        Intent intent = new Intent(mContext, GameGiftActivity.class);
        intent.putExtra("game",bean.getGameid());
        intent.putExtra("title",bean.getGamename());
        mContext.startActivity(intent);
    }
    public OneTypeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setDatas(List<OneTypeData> mDatas, int position) {
        super.setDatas(mDatas, position);
        // The entry is read once into a local and reused for every view and for the tag.
        OneTypeData data = mDatas.get(position);
        ImageLoader.load(mContext,"http://img.example/"+ data.getGameicon(),iv);
        tv_game_name.setText(data.getGamename());
        // Html.fromHtml turns the font tag into a colored span, so only the number is highlighted;
        // for example, a count of 3 shows the 3 in the accent color inside the fixed label.
        tv_today.setText(Html.fromHtml("今日更新 : <font color=\"#ee9700\" >"+ data.getToday_num() +"</font>种礼包"));
        tv_all.setText(Html.fromHtml("共有礼包 : <font color=\"#ee9700\" >"+ data.getAll_num() +"</font>种礼包"));
        btn_check.setTag(R.id.tag_first,data);
    }
}
