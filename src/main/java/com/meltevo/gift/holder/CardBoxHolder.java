/*
 * Shows one saved gift-code card in a list hosted by a fragment, with copy and delete actions.
 * setDatas writes the card code, card id and list position into view tags. copy and delete read
 * those tags back when tapped: copy puts the code on the clipboard, and delete hands the id and
 * position to the MineFragment.
 */
package com.meltevo.gift.holder;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltevo.gift.R;
import com.meltevo.gift.model.bean.savecardbox.BoxData;
import com.meltevo.gift.util.CopyUtil;
import com.meltevo.gift.util.ImageLoader;
import com.meltevo.gift.view.fragment.MineFragment;
import com.selrevel.framework.fragment.BaseFragment;
import com.selrevel.framework.utils.UIHelper;
import com.selrevel.framework.utils.logger.Logger;

import java.util.List;

public class CardBoxHolder extends FragmentBaseHolder<BoxData> {
/**
 * Set only when the fragment given to the constructor is a MineFragment. delete calls through it.
 */
private MineFragment mineFragment;
    @Bind(R.id.mine_item_game_icon)
    ImageView icon;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.btn_copy)
    Button btn_copy;
    @Bind(R.id.tv_btn_delete)
    TextView tv_delete;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_cdkey)
    TextView tv_key;

    @OnClick(R.id.tv_btn_delete)
   public void  delete(){
        // Card id and position are kept in two separate tag slots on the delete view, filled
        // together in setDatas.
        Object tag1 = tv_delete.getTag(R.id.tag_second);
        Object tag2 = tv_delete.getTag(R.id.tag_third);
        // The type checks skip the call when setDatas has not yet tagged this view, because the
        // tags are then null.
        if (tag1 instanceof String && tag2 instanceof Integer ) {
            String cardid = (String) tag1;
            Integer position = (Integer) tag2;
            Logger.e("tag1"+cardid);
            mineFragment.delete(cardid,position);
        }
    }
    @OnClick(R.id.btn_copy)
    public  void  copy(){
        // The tag holds the card code set in setDatas. The cast passes a null through when the tag
        // is unset.
        String tag = (String) btn_copy.getTag(R.id.tag_first);
        CopyUtil.copy(mContext,tag);
        UIHelper.showToast("礼包码已复制到剪贴板");
    }
    public CardBoxHolder(BaseFragment fragment, View itemView) {
        super(fragment, itemView);
        // This runs after the super constructor has already bound the views, so the @Bind fields
        // are filled by now.
        if (fragment == null) {
            Logger.e("fragment is null");
        }else if (fragment instanceof MineFragment){
            Logger.e("fragment ok");
            mineFragment= (MineFragment) fragment;
        }else {
            Logger.e("fragment is not ok");
        }
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setDatas(List<BoxData> mDatas, int position) {
        super.setDatas(mDatas, position);
        BoxData data=mDatas.get(position);
        if(data!=null){
            // The position tag is the adapter position given to this bind. It is not updated if
            // items move without a rebind.
            tv_delete.setTag(R.id.tag_second,data.getCardid());
            btn_copy.setTag(R.id.tag_first,data.getCard());
            tv_delete.setTag(R.id.tag_third,position);
            ImageLoader.load(mContext,"http://p1.img-host.example/"+data.getGameicon(),icon);
            tv_key.setText(Html.fromHtml("礼包码:<font color=\"#ff5f01\">"+data.getCard()+"</font>"));
            // Game name and card name are joined with no separator.
            tv_name.setText(data.getGamename()+data.getCardname());
            tv_time.setText("有效日期:"+data.getExpiry());
        }

    }
}
