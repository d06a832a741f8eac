/*
 * Shows the list of game categories. The presenter from getPresenter fetches the categories on
 * every resume while the host activity shows a loading message. The result arrives in setData,
 * which rebuilds the RecyclerView, and onSuccess or onFailure ends the loading state. bindView
 * only sets up the header. The casts assume the host is a MainActivity and mPresenter is a
 * TypePresenter.
 */
package com.meltevo.gift.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.meltevo.gift.MainActivity;
import com.meltevo.gift.R;
import com.meltevo.gift.holder.AllTypeHolder;
import com.meltevo.gift.model.bean.type.TypeBeanData;
import com.meltevo.gift.presenter.TypePresenter;
import com.meltevo.gift.view.ITypeView;
import com.meltevo.gift.widget.ItemDivider;
import com.selrevel.framework.adapter.BaseRecyclerAdapter;
import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.fragment.BaseFragment;
import com.selrevel.framework.utils.logger.Logger;

import java.util.ArrayList;

/**
 * 游戏分类
 */
public class ClassifyFragment extends BaseFragment implements ITypeView {
	@Bind(R.id.lv_game_type)
	RecyclerView lv_type;

	@Override
	public BasePresenter getPresenter() {
		// onResume casts mPresenter to TypePresenter, so returning a different type here would
		// break that cast.
		return new TypePresenter ();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
	}

	@Override
	public void onResume() {
		// The fetch runs on every resume, not only the first one, so coming back to this fragment
		// reloads the list.
		super.onResume ();
		((TypePresenter) mPresenter).getTypeData ();
		((MainActivity) getActivity ()).loading ("获取数据中...");
	}

	@Override
	public void bindView(Bundle savedInstanceState) {

		initHeader ();

	}

	/**
	 * Called from setData on each load. It replaces the layout manager and adapter every time; the
	 * divider is added once.
	 */
	private void initList(ArrayList<TypeBeanData> datas) {

		LinearLayoutManager manager = new LinearLayoutManager (getActivity ());
		lv_type.setLayoutManager (manager);

		lv_type.setItemAnimator (new DefaultItemAnimator ());
		if (lv_type.getItemDecorationCount () == 0)
			lv_type.addItemDecoration (new ItemDivider (getActivity (), R.drawable.item_divider_classic));

		// Each row is inflated from item_gift_type and bound by an AllTypeHolder.
		BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<TypeBeanData> (datas, R.layout.item_gift_type,
				AllTypeHolder.class);
		lv_type.setAdapter (adapter);

	}

	private void initHeader() {
		// getView is non-null only once the fragment's view exists. The back arrow is hidden and
		// the title is fixed.
		ImageView iv_back = (ImageView) getView ().findViewById (R.id.iv_header_back);
		TextView tv_title = (TextView) getView ().findViewById (R.id.tv_header_title);
		iv_back.setVisibility (View.GONE);
		tv_title.setText ("游戏分类");
	}

	@Override
	public int getContentLayout() {
		return R.layout.fragment_classify;
	}

	@Override
	public void setData(ArrayList<TypeBeanData> datas) {
		// Logs the whole list at error level on each load. A null list throws here before initList
		// runs.
		Logger.e (datas.toString ());
		initList (datas);

	}

	@Override
	public void onSuccess(Object obj) {
		((MainActivity) getActivity ()).loadingComplete ();
	}

	/**
	 * Failure also dismisses the loading indicator; the list keeps whatever it showed before.
	 */
	@Override
	public void onFailure(String message) {
		((MainActivity) getActivity ()).loadingComplete ();
	}

}
