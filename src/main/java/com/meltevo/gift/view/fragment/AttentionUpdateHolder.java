/*
 * Shows one followed game's gift counts in a list row and opens that game's gift screen when the
 * row is tapped. setDatas stores the row's GiftUpdate as a tag on the item layout, loads the icon
 * and fills the text views. onclick later reads that tag back to build the intent, so a row opens
 * a game only after setDatas has tagged it. The view fields are filled by the view binder before
 * use.
 */
package com.meltevo.gift.view.fragment;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltevo.gift.R;
import com.meltevo.gift.model.bean.GiftUpdate;
import com.meltevo.gift.util.ImageLoader;
import com.meltevo.gift.view.activity.GameGiftActivity;
import com.selrevel.framework.base.BaseHolder;

import java.util.List;

public class AttentionUpdateHolder extends BaseHolder<GiftUpdate> {

	@Bind(R.id.iv_icon)
	ImageView iv;
	@Bind(R.id.tv_game_name)
	TextView tv_name;
	@Bind(R.id.tv_gift_all)
	TextView tv_all;
	@Bind(R.id.tv_gift_today)
	TextView tv_today;
	@Bind (R.id.ll_item_attantion)
	LinearLayout ll_item_attantion;

	@OnClick (R.id.ll_item_attantion)
	public void onclick () {
		// The tag holds whichever bean setDatas stored last, so a recycled row opens the game it
		// currently shows; before the first bind it is null and the tap does nothing.
		GiftUpdate tag = (GiftUpdate) ll_item_attantion.getTag (R.id.tag_first);
		if (tag != null) {

			Intent intent = new Intent (mContext, GameGiftActivity.class);
			// GameGiftActivity receives the game id as the "game" extra and the display name as
			// the "title" extra.
			intent.putExtra ("game", tag.getGameid ());
			intent.putExtra ("title", tag.getGamename ());
			mContext.startActivity (intent);
		}
	}

	public AttentionUpdateHolder (View itemView) {super (itemView);}

	@Override
	public void init () {
		super.init ();

	}


	@Override
	public void setDatas (List<GiftUpdate> mDatas, int position) {
		super.setDatas (mDatas, position);

		// A position outside mDatas throws here. A null entry leaves the views untouched, so they
		// keep content from an earlier bind.
		GiftUpdate bean = mDatas.get (position);
		if (bean != null) {
			ll_item_attantion.setTag (R.id.tag_first, bean);
			ImageLoader.load (mContext, "http://p1.images.example/" + bean.getGameicon (), iv);
			tv_name.setText (bean.getGamename ());
			// With a single item, both counts go into tv_all and tv_today is left unset; with more
			// items, each count gets its own line. The numbers are shown in red through
			// Html.fromHtml.
			if (mDatas.size () == 1) {
				tv_all.setText (Html.fromHtml ("今日新增: <font color=\"red\">"+bean.getToday_num ()+"<//font>种 | " +
						"共有礼包: <font color=\"red\">"+bean.getAll_num ()+"<//font>种"));
			} else {
				tv_all.setText (Html.fromHtml ("共有礼包: <font color=\"red\">"+bean.getAll_num ()+"<//font>种"));
				tv_today.setText (Html.fromHtml ("今日礼包: <font color=\"red\">"+bean.getToday_num ()+"<//font>种"));
			}
		}
	}
}
