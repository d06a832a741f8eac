/*
 * Shows one gift card of a game, with its name, content and percentage remaining, and opens the
 * gift detail screen for that card's id when the get button is tapped. setDatas stores the card id
 * on the button's tag, and get reads it back from there.
 */
package com.meltevo.gift.holder;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltevo.gift.R;
import com.meltevo.gift.model.bean.game.GameDataCardlist;
import com.meltevo.gift.view.activity.GiftDetailActivity;
import com.selrevel.framework.base.BaseHolder;

import java.util.List;

public class GameGiftHolder extends BaseHolder<GameDataCardlist> {
    @Bind(R.id.btn_get)
    Button btn_get;
    @Bind(R.id.name)
    TextView tv_name;
    @Bind(R.id.content)
    TextView tv_content;
    @Bind(R.id.less)
    TextView tv_less;

    @OnClick(R.id.btn_get)
    public void get(){
        // Reads the card id stored by setDatas. It is passed to the detail screen under "gift".
        String cardid=(String)btn_get.getTag(R.id.tag_first);

        Intent intent = new Intent(mContext, GiftDetailActivity.class);
        intent.putExtra("gift",cardid);
        mContext.startActivity(intent);
    }
    public GameGiftHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setDatas(List<GameDataCardlist> mDatas, int position) {
        super.setDatas(mDatas, position);
        // The item is used without a null check, unlike some other holders here.
        GameDataCardlist bean =mDatas.get(position);
        tv_name.setText(bean.getCardname());
        tv_content.setText(bean.getCardcontent());
        // The counts are strings that must parse as integers, and the total must not be zero, or
        // this line throws. For example, a total of 200 with 50 taken gives 100*150/200 = 75. A
        // total of 3 with 1 taken gives 200/3 = 66, because integer division truncates.
        int percentLeft=100*(Integer.valueOf(bean.getCardcountall())-Integer.valueOf(bean.getCardcountget()))/Integer.valueOf(bean.getCardcountall());
        tv_less.setText(Html.fromHtml("剩余礼包:<font color=\"red\">"+percentLeft+"%</font>"));
         btn_get.setTag(R.id.tag_first,bean.getCardid());
    }
}
