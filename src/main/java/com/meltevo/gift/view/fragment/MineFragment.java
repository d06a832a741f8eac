/*
 * Runs the user's profile screen: the login state, a two-page pager of followed games and saved
 * gift cards, and a grid of hot recommendations. Requests go to a UserPresenter held in
 * mPresenter, and results return through the UserView callbacks, which fill the lists and switch
 * the empty-state views. initView, run from bindView, inflates the pager pages and finds the views
 * inside them. onResume then clears old rows, selects the first page and calls initLogin, which
 * issues the requests for the current login state. A picked avatar is written under external
 * storage using a file name built from the username, and initLogin reads it back on the next
 * resume.
 */
package com.meltevo.gift.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltevo.gift.ConstantFlag;
import com.meltevo.gift.R;
import com.meltevo.gift.adapter.FragmentRecyclerAdapter;
import com.meltevo.gift.adapter.TestViewPagerAdapter;
import com.meltevo.gift.holder.AttentionListHolder;
import com.meltevo.gift.holder.CardBoxHolder;
import com.meltevo.gift.holder.HotInvitedHolder;
import com.meltevo.gift.intef.IconLisener;
import com.meltevo.gift.intef.PopupLisener;
import com.meltevo.gift.model.bean.Gift.GiftDataRecom_game;
import com.meltevo.gift.model.bean.attention.AttentionBean;
import com.meltevo.gift.model.bean.attention.AttentionData;
import com.meltevo.gift.model.bean.savecardbox.BoxData;
import com.meltevo.gift.presenter.UserPresenter;
import com.meltevo.gift.presenter.UserView;
import com.meltevo.gift.util.ArrayListUtils;
import com.meltevo.gift.view.activity.GameDownloadActivity;
import com.meltevo.gift.view.activity.LoginActivity;
import com.meltevo.gift.view.activity.SettingActivity;
import com.meltevo.gift.widget.ItemDivider;
import com.selrevel.framework.adapter.BaseRecyclerAdapter;
import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.fragment.BaseFragment;
import com.selrevel.framework.manager.SyGridLayoutManager;
import com.selrevel.framework.utils.SharedPreferencesUtils;
import com.selrevel.framework.utils.logger.Logger;
import com.selrevel.framework.widget.NoScrollViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * UserView receives presenter results, IconLisener receives a newly picked avatar, and the click
 * interface serves the two login links inside the pager pages.
 */
public class MineFragment extends BaseFragment implements UserView ,IconLisener, View.OnClickListener {
    /**
     * Set from the host activity in onAttach; changeIcon is its only user.
     */
    private PopupLisener popupLisener;
    @Bind (R.id.me_iv_user_icon)  CircleImageView iv_user_icon;
    @Bind (R.id.me_tv_user_name)  TextView tv_user_name;
    @Bind (R.id.me_btn_account_setting)  ImageButton ibtn_account_setting;
    @Bind (R.id.me_btn_login) Button btn_login;
    @Bind(R.id.me_iv_vp_bottom_left) ImageView iv_vp_bottom_left;
    @Bind(R.id.me_iv_vp_bottom_right) ImageView iv_vp_bottom_right;
    @Bind(R.id.me_tv_red_dot) TextView tv_red_dot;
    @Bind(R.id.me_vp_gift)
    NoScrollViewPager vp_gift;
    @Bind(R.id.ll_no_login) LinearLayout ll_no_login;
    @Bind (R.id.recycler_hot_recommended) RecyclerView rv_hot_recommend;
    /**
     * Found by hand in initView from the fragment's root view rather than bound.
     */
    TextView tv_header;
    private BaseRecyclerAdapter hotRecomAdapter;
    /**
     * Index 0 holds the followed-games page and index 1 the gift-box page; showIndictor's
     * setCurrentItem values rely on this order.
     */
    private ArrayList<View> pagers;
    /**
     * lv1 sits in pager page 0 and lv2 in page 1; both stay null until initView runs, which
     * showIndictor checks for.
     */
    private RecyclerView lv1;
    private RecyclerView lv2;
    private View tv_no_game;
    private View tv_no_gift;
    private FragmentRecyclerAdapter box_adapter;
    private FragmentRecyclerAdapter attentionAdapter;

    ImageView iv_back;
    /**
     * Logged-out prompt rows, shown by initLogin for guests and hidden for logged-in users.
     */
    private View tr_game;
    private View tr_gift;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement PopupLisener, otherwise this cast throws
        // ClassCastException when the fragment is attached.
        popupLisener = (PopupLisener) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to 0 means the first non-empty box result after each resume leaves ll_no_login
        // as it is and only later ones hide it.
        boxFlash = 0;
        // vp_left evaluates lv1 before initAdapter empties it, and initLogin runs last so its
        // requests go out against cleared adapters.
        vp_left();
        initAdapter();
        initLogin();
    }
    @OnClick(R.id.layout_refresh)
    public void fresh(){
        freshData();
    }
    private void freshData(){
        // page starts at 0 and is raised before each request, so the first call asks for page 1.
        // Each resume or refresh tap moves on one page: two resumes and a tap send 1, 2, 3.
        page++;
        ((UserPresenter)mPresenter).getChangeData(page);
    }
    @OnClick (R.id.me_iv_user_icon)
    public void changeIcon(){
        // The avatar popup is offered only to logged-in users; popupLisener is null until
        // onAttach.
        if (ConstantFlag.getInstance().isLogin()) {
            if (popupLisener!=null){
                popupLisener.showPopup();
            }
        }
    }

    @OnClick (R.id.me_rl_btn_my_attention)
    public void vp_left(){
        showIndictor(1);
    }

    /**
     * A nonzero argument selects page 0 and zero selects page 1. For example, showIndictor(1) with
     * lv1 showing no child views makes ll_no_login visible. getChildCount counts views currently
     * laid out, not adapter items.
     */
    private void showIndictor(int left) {
        if (left!=0){
            if ((lv1!=null)&&(lv1.getChildCount()==0)){//我的关注个数为0则加载no_login布局
                ll_no_login.setVisibility(View.VISIBLE);
                Logger.e("do this lv1");
            }else{
                ll_no_login.setVisibility(View.GONE);
            }
            // The two bottom images act as a tab marker, one visible at a time.
            iv_vp_bottom_left.setVisibility(View.VISIBLE);
            iv_vp_bottom_right.setVisibility(View.GONE);
            vp_gift.setCurrentItem(0);
        }else{
            if((lv2!=null)&&(lv2.getChildCount()==0)){//我的卡包个数为0则加载no_login布局
                ll_no_login.setVisibility(View.VISIBLE);
                Logger.e("do this lv2");
            }else{
                ll_no_login.setVisibility(View.GONE);
            }
            vp_gift.setCurrentItem(1);
            iv_vp_bottom_left.setVisibility(View.GONE);
            iv_vp_bottom_right.setVisibility(View.VISIBLE);
        }
    }
    @OnClick (R.id.me_rl_btn_save_number_box)
    public void vp_right(){
        showIndictor(0);
    }
    @OnClick(R.id.ibtn_download)
    public void download_page(){
        getActivity().startActivity(new Intent(getActivity(), GameDownloadActivity.class));
    }
    @OnClick (R.id.me_btn_login)
    public void goto_login(){
        // Logged-in users tapping login stay where they are.
        if (!ConstantFlag.getInstance().isLogin()) {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @OnClick(R.id.me_btn_account_setting)
    public void setting(){
        getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    /**
     * Clears rows left from the previous visit before new requests go out; both adapters are null
     * until their first non-empty result.
     */
    private void initAdapter() {
        if(box_adapter!=null){
            box_adapter.clear();
            box_adapter.notifyDataSetChanged();
        }
        if(attentionAdapter!=null){
            attentionAdapter.clear();
            attentionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setIcon(Bitmap bitmap) {

        // The file is written before the image is shown; SavePicInLocal builds its name from the
        // current user, so a user must be logged in.
        SavePicInLocal(bitmap);
        iv_user_icon.setImageBitmap(bitmap);
    }
    @Override
    public BasePresenter getPresenter() {
        // Returns a fresh presenter on each call.
        return new UserPresenter();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        initView();
    }
    private void initLogin() {
        // The hot-recommendation request goes out whether or not anyone is logged in.
        freshData();
        // Shown by default; later list callbacks hide it when they bring data.
        ll_no_login.setVisibility(View.VISIBLE);
        if (ConstantFlag.getInstance().isLogin()) {

            initData();
            ibtn_account_setting.setVisibility(View.VISIBLE);

            btn_login.setVisibility(View.GONE);
            tv_user_name.setText(ConstantFlag.getInstance().getCurrentUser().getUsername());

            // Must match the name and folder that SavePicInLocal writes, or the saved avatar is
            // never found.
            String filename = ConstantFlag.getInstance().getCurrentUser().getUsername()+"icon.png";
            File downloadFile = new File(DIR_Work + "/"+"pic_chuyougift/", filename);
            if (downloadFile.exists()){
                Logger.e("do---AbsolutePath---"+downloadFile.getAbsolutePath());
                Logger.e("do---Path---"+downloadFile.getPath());
                iv_user_icon.setImageBitmap(getLoacalBitmap(downloadFile.getAbsolutePath()));
            }else{
                // Falls back to the default profile image when no avatar has been saved for this
                // username.
                iv_user_icon.setImageResource(R.mipmap.icon_profile_image);
            }
            // Logged-in users do not see the login prompts inside the pager pages.
            tr_game.setVisibility(View.GONE);
            tr_gift.setVisibility(View.GONE);
        } else {
            tr_game.setVisibility(View.VISIBLE);
            tr_gift.setVisibility(View.VISIBLE);
            tv_no_game.setVisibility(View.GONE);
            tv_no_gift.setVisibility(View.GONE);
            // Guests get a fixed label, no badge, no settings button and the not-logged-in avatar.
            tv_user_name.setText("游客");
            tv_red_dot.setVisibility(View.GONE);
            ibtn_account_setting.setVisibility(View.GONE);
            btn_login.setVisibility(View.VISIBLE);
            iv_user_icon.setImageResource(R.mipmap.pic_notlogin);

        }
    }
    /**
     * The two replies arrive independently through onAttentionListOK and onCardBoxOK.
     */
    private void initData() {
        ((UserPresenter) mPresenter).getattentionList();
        ((UserPresenter) mPresenter).getSafeGiftBox();
    }
    private void initView() {
        //为recycler设置格式
        SyGridLayoutManager manager = new SyGridLayoutManager(getActivity(), 4);
        rv_hot_recommend.setLayoutManager(manager);
        rv_hot_recommend.setItemAnimator(new DefaultItemAnimator());
        // Uses getView, so it needs the fragment's root view to exist already.
        iv_back = (ImageView)getView().findViewById(R.id.iv_header_back);
        tv_header = (TextView)getView().findViewById(R.id.tv_header_title);
        tv_header.setText("我的");
        iv_back.setVisibility(View.GONE);
        pagers = new ArrayList<>();
        // The pages are inflated with no parent; the pager adapter attaches them.
        View view1 = View.inflate(getActivity(), R.layout.fragment_mine_pager1, null);
        pagers.add(view1);
        View view2 = View.inflate(getActivity(), R.layout.fragment_mine_pager2, null);

        pagers.add(view2);

        //获取到所有view
        lv1 = (RecyclerView) view1.findViewById(R.id.rlv1);
        tv_no_game = view1.findViewById(R.id.tv_no_game);
        tr_game = view1.findViewById(R.id.tr1);
        View login1 = view1.findViewById(R.id.tv_vp_login1);
        // Both login links route to onClick, which calls goto_login.
        login1.setOnClickListener(this);
        lv2 = (RecyclerView) view2.findViewById(R.id.rlv);
        tv_no_gift = view2.findViewById(R.id.tv_no_gift);
        tr_gift = view2.findViewById(R.id.tr2);
        View login2 = view2.findViewById(R.id.tv_vp_login2);
        login2.setOnClickListener(this);
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());


        lv1.setLayoutManager(manager1);
        lv2.setLayoutManager(manager2);
        lv1.addItemDecoration(new ItemDivider(getActivity(), R.drawable.item_divider));
        lv2.addItemDecoration(new ItemDivider(getActivity(), R.drawable.item_divider));
        lv1.setItemAnimator(new DefaultItemAnimator());
        lv2.setItemAnimator(new DefaultItemAnimator());

        // Page order comes from pagers; showIndictor(1) then selects page 0.
        vp_gift.setAdapter(new TestViewPagerAdapter(pagers));
        showIndictor(1);
    }
    @Override
    public int getContentLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onCardBoxOK(ArrayList<BoxData> boxData) {

        Logger.e(String.valueOf(boxData));
        // A null or empty list stores 0 under box_num and shows the empty-gift text.
        if (boxData == null || boxData.size() == 0) {
            ll_no_login.setVisibility(View.VISIBLE);
            tv_no_gift.setVisibility(View.VISIBLE);
            lv2.setVisibility(View.GONE);
            SharedPreferencesUtils.putInteger(getActivity(),"box_num",0);
        } else {
                // With boxFlash at 0 the panel stays; after one earlier non-empty result, the next
                // one hides it.
                if (boxFlash>0){
                    ll_no_login.setVisibility(View.GONE);
                }
                boxFlash++;
                lv2.setVisibility(View.VISIBLE);
            tv_no_gift.setVisibility(View.GONE);
            //存入礼包数量
            saveBoxNum(boxData);
            // A new adapter replaces the old one on each result.
            setlv2Data(boxData);

        }
    }

    private void saveBoxNum(ArrayList<BoxData> boxData) {
        int box_num = boxData.size();
        SharedPreferencesUtils.putInteger(getActivity(),"box_num",box_num);
    }

    @Override
    public void onAttentionListOK(AttentionData attentionData) {
        // The badge shows the count from the server, not the merged list size, and is hidden again
        // below if the list is empty.
        tv_red_dot.setText(""+attentionData.getNum());
        tv_red_dot.setVisibility(View.VISIBLE);
        ArrayList<AttentionBean> lv1_data = new ArrayList<AttentionBean>();
        // The list array and the game array are merged, list first, and either may be null. For
        // example, 2 list items and 3 game items give 5 rows.
        if (attentionData.getList()!=null) {
            AttentionBean[] list = attentionData.getList();

            lv1_data.addAll(ArrayListUtils.arrayToList(list));
            Logger.e("111"+lv1_data.toString());
        }
        if (attentionData.getGame()!=null) {
            AttentionBean[] list = attentionData.getGame();
            lv1_data.addAll(ArrayListUtils.arrayToList(list));
            Logger.e("222"+lv1_data.toString());
        }
        Logger.e(attentionData.toString());
        // An empty result hides the badge and list and shows the no-games text.
        if ((lv1_data.size() == 0) || (lv1_data == null)) {
            ll_no_login.setVisibility(View.VISIBLE);
            tv_red_dot.setVisibility(View.GONE);
            tv_no_game.setVisibility(View.VISIBLE);
            lv1.setVisibility(View.GONE);
        } else {

            ll_no_login.setVisibility(View.GONE);
            lv1.setVisibility(View.VISIBLE);
            tv_no_game.setVisibility(View.GONE);
            setLv1Data(lv1_data);
        }
    }

    @Override
    public void cancelAttention(boolean ok) {
        // After a successful cancel the followed list is fetched again to refresh the page.
        if (ok){
            ((UserPresenter) mPresenter).getattentionList();//取消成功重新刷新数据
        }
    }

    @Override
    public void setChanged(ArrayList<GiftDataRecom_game> changedata) {
        // The first result creates and attaches the adapter; later ones replace its contents in
        // place.
        if (hotRecomAdapter!=null){
            hotRecomAdapter.clear();
            hotRecomAdapter.setAll(changedata);
            hotRecomAdapter.notifyDataSetChanged();
        }else{
            hotRecomAdapter = new BaseRecyclerAdapter<GiftDataRecom_game>(changedata, R.layout.item_rv_gift, HotInvitedHolder.class);
            rv_hot_recommend.setAdapter(hotRecomAdapter);
        }
    }

    private void setLv1Data(ArrayList<AttentionBean> datas) {

        // The fragment is registered in ConstantFlag as well as set as a tag, so row holders can
        // reach cancelAttention(String) and delete.
        ConstantFlag.getInstance().setFragment(this);
        Logger.e(datas.toString());
        attentionAdapter = new FragmentRecyclerAdapter<AttentionBean>(this, datas, R.layout.item_attention_list, AttentionListHolder.class);
        attentionAdapter.setTag(R.id.tag_fragment,this);//便于传递fragment到ItemViewholder里取消关注
        lv1.setAdapter(attentionAdapter);
    }

    @Override
    public void onSuccess(Object data) {
        // Only the string delete triggers a reload of the gift box; other data is ignored.
        if (data instanceof String){
            if (((String)data).equals("delete"))
                ((UserPresenter)mPresenter).getSafeGiftBox();
        }
    }

    @Override
    public void onFailure(String msg) {

    }

    public void setlv2Data(ArrayList<BoxData> list){
        // box_adapter now points at this adapter, which delete removes rows from.
        box_adapter = new FragmentRecyclerAdapter<BoxData>(this, list, R.layout.item_card_box,CardBoxHolder.class);
        lv2.setAdapter(box_adapter);
    }

    public void cancelAttention(String gameid) {
        // Sends the game id to the presenter's attention request.
        Logger.e("gameid ="+gameid);
        ((UserPresenter)mPresenter).attention(gameid);//标示重新加载关注列表数据


    }

    /**
     * The row is removed locally at once and the server delete follows; onSuccess reloads the box
     * when handed the string delete.
     */
    public void delete(String cardid,Integer position) {
        Logger.e("delete is ok..."+cardid);
        if (box_adapter!=null){
            box_adapter.remove(position);
        }
        ((UserPresenter)mPresenter).deleteCard(cardid);//用以标示重新加载礼包列表

    }
    /**
     * Package-visible, starts at 0; freshData raises it before each request.
     */
    int page = 0;
    /**
     * Counts non-empty gift-box results since the last onResume.
     */
    private int boxFlash =0;
    //读取Sdcard中的图片
    private  String DIR_Work = Environment.getExternalStorageDirectory().getPath();
    /**
     * Returns null when the file is missing or an exception is thrown; decodeFile also returns
     * null for data it cannot decode.
     */
    public static Bitmap getLoacalBitmap(String path) {
        try {
            File file= new File(path);
            if(file.exists())
                return BitmapFactory.decodeFile(path);
            else
            return null;
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Writes the bitmap as PNG to a folder under external storage, named after the current
     * username. Errors are printed and swallowed, so the caller still shows the image when the
     * write fails.
     */
    private void SavePicInLocal(Bitmap bm) {
        // 保存图片至本地
        String filename = ConstantFlag.getInstance().getCurrentUser().getUsername()+"icon.png";
        File file_Work = new File(DIR_Work +"/"+"pic_chuyougift/");

        if (!file_Work.exists()) {
            // mkdir creates only the last folder level and its result is not checked.
            file_Work.mkdir();
        }
        //取得图片文件
        File myCaptureFile = new File(DIR_Work + "/"+"pic_chuyougift/", filename);
        if (myCaptureFile.exists()) {
            // The old file is removed so the new image fully replaces it.
            myCaptureFile.delete();
        }
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes =baos.toByteArray();
            fos = new FileOutputStream(myCaptureFile);
            bos = new BufferedOutputStream(fos);
            bos.write(bytes);
            Logger.e("保存完成");
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            if(baos!=null) {
                try {
                    baos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // bos is closed before fos, so its buffered bytes are flushed into the file before the
            // underlying stream closes.
            if(bos!=null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(fos!=null){
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Both pager login links share this handler.
        if (view.getId() == R.id.tv_vp_login1 || view.getId()== R.id.tv_vp_login2) {
            goto_login();
        }
    }
}
