/*
 * Shows one hot gift card in a list row. setDatas loads the game icon and draws claimed versus
 * total on a round progress bar. It also fills in the end time, a fixed free-eligibility label and
 * a combined game and card name, then stores the card on the bar as a tag. Clicking the bar or the
 * button row opens GiftDetailActivity for that card's id.
 */
package com.meltevo.gift.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltevo.gift.R;
import com.meltevo.gift.model.bean.Gift.GiftDataCardlist;
import com.meltevo.gift.util.ImageLoader;
import com.meltevo.gift.view.activity.GiftDetailActivity;
import com.meltevo.gift.widget.RoundProgressBar;
import com.selrevel.framework.base.BaseHolder;
import com.selrevel.framework.utils.logger.Logger;

import java.util.List;

public class MainHotGiftHolder extends BaseHolder<GiftDataCardlist> {
    @Bind(R.id.iv_game_icon)
    ImageView iv;
    @Bind(R.id.roundProgressBar)
    RoundProgressBar rpb;

    @Bind(R.id.tv_gift_name)
    TextView tv_name;
    @Bind(R.id.tv_end_time)
    TextView tv_end;
    @Bind(R.id.tv_price)
    TextView tv_price;

    /**
     * Delegates so that the button row and the progress ring share one navigation path.
     */
    @OnClick(R.id.ll_btn)
    public void click()
    {
        progress();
    }

    @OnClick(R.id.roundProgressBar)
    public void progress()
    {
        // The card comes from the tag that setDatas put on the ring, not on ll_btn, so both click
        // entry points read the same view.
        GiftDataCardlist bean = (GiftDataCardlist) rpb.getTag(R.id.tag_first);
        Logger.e("click progress"+bean.toString());
        Intent intent = new Intent(mContext, GiftDetailActivity.class);
        intent.putExtra("gift",bean.getCardid());
        intent.putExtra("title",bean.getGamename());
        mContext.startActivity(intent);
    }

    public MainHotGiftHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void init() {
        super.init();

    }

    @Override
    public void setDatas(List<GiftDataCardlist> mDatas, int position) {
        super.setDatas(mDatas, position);
        ImageLoader.load(mContext,"http://img.example/"+mDatas.get(position).getGameicon(),iv);
        int cardcountall = mDatas.get(position).getCardcountall();
        int cardcountget = mDatas.get(position).getCardcountget();
        // With a positive total the ring shows claimed over total; for example, 20 claimed of 50
        // gives 20/50. A total of zero or less sets both max and progress to 100 instead of using
        // a zero maximum.
        if (cardcountall > 0) {
            rpb.setMax(cardcountall);
            rpb.setProgress(cardcountget);
        } else {
            rpb.setMax(100);
            rpb.setProgress(100);
        }
        tv_end.setText("结束时间:"+ mDatas.get(position).getExpiry());
        tv_price.setText("领取资格:"+"免费");
        tv_name.setText(mDatas.get(position).getGamename()+"之"+ mDatas.get(position).getCardname());
        rpb.setTag(R.id.tag_first,mDatas.get(position));
    }
}
