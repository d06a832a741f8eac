/*
 * Shows one game category in a list row: its icon, name, a more link, and up to two of its games
 * with icon, name and two counts. setDatas fills the row from the TypeBeanData at the given
 * position and stores beans as view tags. The click handlers more, game1 and game2 read those tags
 * back to open TypeGiftActivity or GameGiftActivity with an id and title. Since a holder is reused
 * across positions, setDatas resets the second game slot whenever fewer than two games are bound.
 */
package com.meltevo.gift.holder;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.meltevo.gift.R;
import com.meltevo.gift.model.bean.type.TypeBeanData;
import com.meltevo.gift.model.bean.type.TypeBeanDataGamelist;
import com.meltevo.gift.util.ImageLoader;
import com.meltevo.gift.view.activity.GameGiftActivity;
import com.meltevo.gift.view.activity.TypeGiftActivity;
import com.selrevel.framework.base.BaseHolder;
import com.selrevel.framework.utils.logger.Logger;

import java.util.List;

public class AllTypeHolder extends BaseHolder<TypeBeanData>{

    @Bind(R.id.type_icon)
    ImageView type_icon;
    @Bind(R.id.tv_type_name)
    TextView tv_type_name;
    @Bind(R.id.type_more)
    TextView tv_type_more;


    @Bind(R.id.tv1_all)
    TextView tv1_all;
    @Bind(R.id.tv1_game_name)
     TextView tv1_game_name;
    @Bind(R.id.tv1_today)
     TextView tv1_today;

    @Bind(R.id.tv2_all)
    TextView tv2_all;
    @Bind(R.id.tv2_game_name)
    TextView tv2_game_name;
    @Bind(R.id.tv2_today)
    TextView tv2_today;

    @Bind(R.id.rl_game_1)
    RelativeLayout rl1;
    @Bind(R.id.game_icon_1_type)
    ImageView icon1;


    @Bind(R.id.rl_game_2)
    RelativeLayout rl2;
    @Bind(R.id.game_icon_2_type)
    ImageView icon2;





    @OnClick(R.id.type_more)
    public void more(){

        // more depends on setDatas having stored the category bean under tag_third.
        TypeBeanData tag = (TypeBeanData) tv_type_more.getTag(R.id.tag_third);
        Logger.e("more"+tag.toString());
        Intent intent=new Intent(mContext,TypeGiftActivity.class);
        intent.putExtra("type",tag.getId());
        intent.putExtra("title",tag.getGenre_name());
        mContext.startActivity(intent);

    }
    @OnClick(R.id.rl_game_1)
    public void game1(){
        // The first game is stored under tag_first; with no games the slot is invisible and so
        // receives no clicks.
        TypeBeanDataGamelist data1 = (TypeBeanDataGamelist) rl1.getTag(R.id.tag_first);
        Logger.e("game1"+data1.toString());
        Intent intent=new Intent(mContext,GameGiftActivity.class);
        intent.putExtra("game",data1.getGameid());
        intent.putExtra("title",data1.getGamename());
        mContext.startActivity(intent);


    }
    @OnClick(R.id.rl_game_2)
    public void game2(){
        // tag_third holds 0 after a single-game bind, marking the second slot empty so the click
        // is ignored; the null set by a two-game bind lets it through.
        Object tag3 = rl2.getTag(R.id.tag_third);
        if(tag3!=null&&(tag3 instanceof Integer)){
            int tag= (int) tag3;
            if(tag==0){
                return;
            }
        }
        // tag_second is not cleared by a later single-game bind, which is why the tag_third check
        // runs first.
        TypeBeanDataGamelist data2 = (TypeBeanDataGamelist) rl2.getTag(R.id.tag_second);
        if(data2!=null){


            Logger.e("game2"+data2.toString());
            Intent intent=new Intent(mContext,GameGiftActivity.class);
            intent.putExtra("game",data2.getGameid());
            intent.putExtra("title",data2.getGamename());
            mContext.startActivity(intent);
        }
    }

    public AllTypeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();

    }

    @Override
    public void setDatas(List<TypeBeanData> mDatas, int position) {

        super.setDatas(mDatas, position);
        TypeBeanData bean = mDatas.get(position);
        tv_type_more.setTag(R.id.tag_third,bean);
        // Only icon names longer than five characters are loaded, joined to a fixed image host.
        if(bean.getGenre_icon()!=null&&bean.getGenre_icon().length()>5){
            ImageLoader.load(mContext,"http://img.example/"+bean.getGenre_icon(),type_icon);
        }
        tv_type_name.setText(bean.getGenre_name());
        if(mDatas==null||bean==null){
            Logger.e("data is null----");
            return;
        }

        Logger.e(bean.toString());
        TypeBeanDataGamelist[] array = bean.getGamelist();
        if(array==null){
            Logger.e("gamelist == null");
            return;
        }
        Logger.e("gamelist.lenght"+array.length);
        int len=array.length;
       // Both slots are made visible first so a reused row that showed an empty category appears
       // again.
       rl1.setVisibility(View.VISIBLE);
       rl2.setVisibility(View.VISIBLE);
       // INVISIBLE keeps the slots' space, so the row height holds even with no games.
       if(len==0){
           rl1.setVisibility(View.INVISIBLE);
           rl2.setVisibility(View.INVISIBLE);
           return;
       }else if(len==1){
           ImageLoader.load(mContext,"http://img.example/"+bean.getGamelist()[0].getGameicon(),icon1);
           tv1_game_name.setText(bean.getGamelist()[0].getGamename());
           // Html.fromHtml colours the number inside the total and today's counts, such as a 3
           // between the label and the unit.
           tv1_all.setText(Html.fromHtml("共有礼包:<font color=\"#dfa91d\">"+bean.getGamelist()[0].getAll_num()+"<//font>种"));
           tv1_today.setText(Html.fromHtml("今日更新:<font color=\"#dfa91d\">"+bean.getGamelist()[0].getToday_num()+"<//font>种"));
           // game1 reads this tag to know which game to open.
           rl1.setTag(R.id.tag_first, bean.getGamelist()[0]);
           // Clears the second slot's icon and text so none from an earlier bind remains.
           Glide.clear(icon2);
           tv2_game_name.setText("");
           tv2_all.setText("");
           tv2_today.setText("");
           // Marks the second slot empty for game2 instead of clearing tag_second.
           rl2.setTag(R.id.tag_third,0);
       }else if(len>=2){
           // Only the first two games are shown; any later entries are ignored.
           ImageLoader.load(mContext,"http://img.example/"+bean.getGamelist()[0].getGameicon(),icon1);
           tv1_game_name.setText(bean.getGamelist()[0].getGamename());
           tv1_all.setText(Html.fromHtml("共有礼包:<font color=\"#dfa91d\">"+bean.getGamelist()[0].getAll_num()+"<//font>种"));
           tv1_today.setText(Html.fromHtml("今日更新:<font color=\"#dfa91d\">"+bean.getGamelist()[0].getToday_num()+"<//font>种"));
           rl1.setTag(R.id.tag_first, bean.getGamelist()[0]);
           ImageLoader.load(mContext,"http://img.example/"+bean.getGamelist()[1].getGameicon(),icon2);
           tv2_game_name.setText(bean.getGamelist()[1].getGamename());
           tv2_all.setText(Html.fromHtml("共有礼包:<font color=\"#dfa91d\">"+bean.getGamelist()[1].getAll_num()+"<//font>种"));
           tv2_today.setText(Html.fromHtml("今日更新:<font color=\"#dfa91d\">"+bean.getGamelist()[1].getToday_num()+"<//font>种"));
           rl2.setTag(R.id.tag_second, bean.getGamelist()[1]);
           // Clearing tag_third drops a marker left by an earlier single-game bind so game2 opens
           // this game.
           rl2.setTag(R.id.tag_third, null);

       }

    }
}
