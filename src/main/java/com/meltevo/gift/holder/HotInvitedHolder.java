/*
 * Binds one recommended-game entry to a list row. setDatas loads the icon, fills in the game name
 * and an HTML-styled gift count, and stores the entry on the row as a tag. onItemClick reads that
 * tag back and opens GameGiftActivity for that game. The view fields are filled by the matching
 * view binder, and setDatas must run before a row click can find its entry.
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
import com.meltevo.gift.model.bean.Gift.GiftDataRecom_game;
import com.meltevo.gift.util.ImageLoader;
import com.meltevo.gift.view.activity.GameGiftActivity;
import com.selrevel.framework.base.BaseHolder;
import com.selrevel.framework.utils.logger.Logger;

import java.util.List;

public class HotInvitedHolder extends BaseHolder<GiftDataRecom_game> {
    @Bind(R.id.iv_game_icon)
    ImageView iv_icon;

    @Bind(R.id.tv_game_name)
    TextView tv_game_name;
    @Bind(R.id.tv_gift_name)
    TextView tv_gift_name;

    @Bind(R.id.ll_item)
    LinearLayout ll_item;

    @OnClick(R.id.ll_item)
    public void onItemClick()
    {
        GiftDataRecom_game bean = (GiftDataRecom_game) ll_item.getTag(R.id.tag_first);
        Logger.e("click this"+bean.toString());
        // The extras "game" (the id) and "title" (the name) are the same pair that the other
        // holders in this package pass to GameGiftActivity.
        Intent intent = new Intent(mContext, GameGiftActivity.class);
        intent.putExtra("game",bean.getGameid());
        intent.putExtra("title",bean.getGamename());
        mContext.startActivity(intent);
    }

    public HotInvitedHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setDatas(List<GiftDataRecom_game> mDatas, int position) {
        super.setDatas(mDatas, position);
        // The icon is fetched from a fixed host prefix joined to the entry's icon path.
        ImageLoader.load(mContext,"http://img.example/"+mDatas.get(position).getGameicon(),iv_icon);
        tv_game_name.setText(mDatas.get(position).getGamename());
        tv_gift_name.setText(Html.fromHtml("礼包: <font color=\"#fca110\">"+mDatas.get(position).getCard_count()+"<//font>种"));
        // The row is tagged with this position's entry, so a recycled row opens the game it
        // currently shows.
        ll_item.setTag(R.id.tag_first,mDatas.get(position));
    }
}
