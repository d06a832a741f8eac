/*
 * Shows one gift card on the gift detail screen, with its icon, name, content, percentage
 * remaining and expiry. Tapping the get control sends the card id stored by setDatas back to the
 * hosting activity. That activity then refreshes its data for that card.
 */
package com.meltevo.gift.holder;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltevo.gift.R;
import com.meltevo.gift.model.bean.giftdetail.GiftDetailDataCardlist;
import com.meltevo.gift.util.ImageLoader;
import com.meltevo.gift.view.activity.GiftDetailActivity;
import com.selrevel.framework.base.BaseHolder;

import java.util.List;

public class GiftDetailHolder extends BaseHolder<GiftDetailDataCardlist> {
    @Bind(R.id.name)
    TextView tv_name;
    @Bind(R.id.icon)
    ImageView icon;
    @Bind(R.id.content)
    TextView tv_content;
    @Bind(R.id.less)
    TextView tv_less;
    @Bind(R.id.time)
    TextView tv_time;
    @Bind(R.id.btn_get)
    LinearLayout btn_get;

    @OnClick(R.id.btn_get)
    public void get(){
        // The tag holds the card id set in setDatas.
        String cardid= (String) btn_get.getTag(R.id.tag_first);
        ((GiftDetailActivity) mContext).refreshData(cardid);
    }
    public GiftDetailHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setDatas(List<GiftDetailDataCardlist> mDatas, int position) {
        super.setDatas(mDatas, position);
        GiftDetailDataCardlist data=mDatas.get(position);
        ImageLoader.load(mContext,"http://p1.img-host.example/"+data.getIcon(),icon);
        tv_name.setText(data.getCardname());
        tv_content.setText(data.getCardcontent());
        // The counts must parse as integers and the total must be nonzero. For example, a total of
        // 40 with 10 taken gives 100*30/40 = 75. The percentage is truncated toward zero.
        int percentLeft=100*(Integer.valueOf(data.getCardcountall())-Integer.valueOf(data.getCardcountget()))/Integer.valueOf(data.getCardcountall());
        tv_less.setText(Html.fromHtml("剩余礼包:<font color=\"red\">"+percentLeft+"%</font>"));
        btn_get.setTag(R.id.tag_first,data.getCardid());

        // The expiry text from the item is inserted as is, inside a colored font tag.
        tv_time.setText(Html.fromHtml("到期时间 : <font color=\"#cf0f32\">"+data.getExpiry()+"</font>"));
    }
}
