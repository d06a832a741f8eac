/*
 * Fills one row of a bag-gift list from a BagData item and opens the game's gift screen when the
 * row's big button is tapped. setDatas draws the date marker, icon, name, counts and up to two
 * card names, and stores the bean on btn_big as a view tag. bag_gift reads that tag back, so a tap
 * only works after setDatas has run for the row.
 */
package com.meltevo.gift.holder;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltevo.gift.R;
import com.meltevo.gift.model.bean.baggift.BagData;
import com.meltevo.gift.util.ImageLoader;
import com.meltevo.gift.view.activity.GameGiftActivity;
import com.selrevel.framework.base.BaseHolder;

import java.util.List;

public class BagGiftHolder extends BaseHolder<BagData> {
    @Bind(R.id.iv_date)
    ImageView iv_date;
    @Bind(R.id.iv_ring)
    ImageView iv_ring;
    @Bind(R.id.tr_date)
    TableRow tr_date;
    @Bind(R.id.tv_game_name)
    TextView game_name;
    @Bind(R.id.iv_icon)
    ImageView icon;
    @Bind(R.id.tv_gift_add)
    TextView tv_add;
    @Bind(R.id.tv_gift1)
    TextView tv_gift1;
    @Bind(R.id.tv_gift2)
    TextView tv_gift2;
    @Bind(R.id.btn_big)
    View btn_big;

    private boolean date1=false;
    private  boolean  date2=false;
    private  boolean  date3=false;
    private  boolean  date4=false;

    @OnClick(R.id.btn_big)
    public void bag_gift(){
        // The bean comes from the tag set in setDatas rather than from mDatas and position. The
        // click therefore uses whatever item the reused row was last bound to.
        BagData data=(BagData)btn_big.getTag(R.id.tag_first);
        Intent intent=new Intent(mContext,GameGiftActivity.class);
        // The target screen receives the game id under "game" and the game name under "title".
        intent.putExtra("game",data.getGameid());
        intent.putExtra("title",data.getGamename());
        mContext.startActivity(intent);
    }
    public BagGiftHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setDatas(List<BagData> mDatas, int position) {
        super.setDatas(mDatas, position);
        BagData bean = mDatas.get(position);
        // A null item leaves every view exactly as the previous item bound to this reused row left
        // it.
        if(bean!=null){
            int date=bean.getDate();
            // Date codes 1 to 4 each pick their own pair of ring and date drawables and show the
            // date row. Any other value, 0 for example, hides the row.
            if(date==1){
                iv_ring.setImageResource(R.drawable.ring_today);
                iv_date.setImageResource(R.drawable.today);
                tr_date.setVisibility(View.VISIBLE);
            }else if(date==2){
                iv_ring.setImageResource(R.drawable.ring_yester);
                iv_date.setImageResource(R.drawable.yesterday);
                tr_date.setVisibility(View.VISIBLE);
            }else if(date==3){
                iv_ring.setImageResource(R.drawable.ring_oldday);
                iv_date.setImageResource(R.drawable.oldday1);
                tr_date.setVisibility(View.VISIBLE);
            }else if(date==4){
                iv_ring.setImageResource(R.drawable.ring_gone);
                iv_date.setImageResource(R.drawable.gone);
                tr_date.setVisibility(View.VISIBLE);
            }else{
                tr_date.setVisibility(View.GONE);
            }
            // Stores the bean for bag_gift to read back when the button is tapped.
            btn_big.setTag(R.id.tag_first,bean);
            // The icon path from the bean is appended to a fixed image host prefix.
            ImageLoader.load(mContext, "http://p1.img-host.example/"+bean.getGameicon(),icon);
            game_name.setText(bean.getGamename());
            // This is a string comparison. Only the exact text "0" shows the total alone. Any
            // other text, including "00", also shows the new count in red.
            if(bean.getToday_num().equals("0")){
                tv_add.setText(Html.fromHtml("总数:<font color=\"red\">"+bean.getAll_num()+"</font>种"));
            }else{
                tv_add.setText(Html.fromHtml("新增:<font color=\"red\">"+bean.getToday_num()+
                        "</font>种 | "+"总数:<font color=\"red\">"+bean.getAll_num()+"</font>种"));
            }
            String[] cardlist=bean.getCardnamelist();
            // A reused row may have hidden them for its previous game.
            tv_gift1.setVisibility(View.VISIBLE);
            tv_gift2.setVisibility(View.VISIBLE);
            // An empty array hides both labels and leaves their old text in place. One name hides
            // the second label. With three or more names, only the first two are shown.
            if(cardlist.length==0){
                tv_gift1.setVisibility(View.GONE);
                tv_gift2.setVisibility(View.GONE);
            }else if(cardlist.length==1){
                tv_gift1.setText(cardlist[0]);
                tv_gift2.setVisibility(View.GONE);
            }else if(cardlist.length>=2){
                tv_gift1.setText(cardlist[0]);
                tv_gift2.setText(cardlist[1]);
            }
        }
    }
}
