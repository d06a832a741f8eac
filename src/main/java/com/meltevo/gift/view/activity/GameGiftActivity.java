/*
 * Shows one game's gift packs and lets the user follow the game and download, install or launch
 * it. The game id comes from the launching intent. Every onResume asks the presenter for the gift
 * data and the follow state. The presenter answers through setData, hasAttention and the other
 * view callbacks, which fill the list, the header and the button labels. The download button reads
 * the shared flags installFlag and checkFile and the DownLoadManager task state. The listener
 * callbacks keep that label and the persisted TaskInfo state in step while a download runs.
 */
package com.meltevo.gift.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltevo.gift.AppApplication;
import com.meltevo.gift.R;
import com.meltevo.gift.data.FilePath;
import com.meltevo.gift.data.HawkUtils;
import com.meltevo.gift.data.SizeUtils;
import com.meltevo.gift.data.State;
import com.meltevo.gift.data.TaskInfo;
import com.meltevo.gift.download.DownLoadListener;
import com.meltevo.gift.download.DownLoadManager;
import com.meltevo.gift.download.DownLoadService;
import com.meltevo.gift.download.dbcontrol.bean.SQLDownLoadInfo;
import com.meltevo.gift.holder.GameGiftHolder;
import com.meltevo.gift.model.bean.game.GameData;
import com.meltevo.gift.model.bean.game.GameDataGameinfo;
import com.meltevo.gift.model.bean.giftdetail.GiftDetailData;
import com.meltevo.gift.presenter.GameGiftPresenter;
import com.meltevo.gift.util.ImageLoader;
import com.meltevo.gift.view.IGameGiftView;
import com.meltevo.gift.widget.ItemDivider;
import com.selrevel.framework.adapter.BaseRecyclerAdapter;
import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.manager.SyLinearLayoutManager;
import com.selrevel.framework.utils.UIHelper;
import com.selrevel.framework.utils.logger.Logger;

/**
 * 游戏礼包界面
 */

public class GameGiftActivity extends BottomTabActivity implements IGameGiftView{
    /**
     * List of the game's gift cards; its layout manager, divider and adapter are set in initRlv
     * once data arrives.
     */
    RecyclerView lv_game_gift;

    private TextView tv_attention,tv_game_name,tv_today_update,tv_total_number;
    private ImageView iv_game_icon;
    private Button download;
    private DownLoadManager manager;
    /**
     * Game id from the intent extra "game", kept so that every onResume and each follow click use
     * the same id.
     */
    private String game;
    /**
     * True when initGame found the game's package installed; downloadGame then launches the game
     * instead of downloading it.
     */
    private boolean installFlag = false;
    /**
     * True when a finished apk exists on disk. It is set by initGame when there is no manager
     * task, and by the listener's onSuccess, so the next click installs the apk.
     */
    private boolean checkFile = false;
    /**
     * Set only by initGame; downloadGame and the listener read it.
     */
    private GameDataGameinfo gameinfo;
    /**
     * Persisted record of this game's download. It is rebuilt with State.NO_DOWN on every
     * initGame, and the listener callbacks move it to DOWNING, PAUSE, ERROR or FINISH and save it
     * through HawkUtils.
     */
    private TaskInfo info;
    /**
     * Guards notLogin so the login screen opens at most once. Nothing shown resets it, so a second
     * not-logged-in answer closes the activity.
     */
    private boolean is_goto_login = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initVIew runs, because findViewById would return null
        // without it.
        setContentLayout(R.layout.activity_game_gift);
        setDownload();
        game = getIntent().getStringExtra("game");
        String title = getIntent().getStringExtra("title");
        setTitle(title);


        // The manager is shared with DownLoadService, so a task started here can keep running
        // after this screen closes and is found again by its game id.
        manager = DownLoadService.getDownLoadManager();
        initVIew();

    }


    @Override
    public void onResume(){
        super.onResume();
        // Runs on every resume, not only in onCreate, so the follow state and the install or
        // download state are fetched again after returning from login, the installer or the
        // download list.
        initData(game);
    }


    @Override
    public BasePresenter getPresenter() {
        return new GameGiftPresenter();
    }

    private void initData(String game){
        ((GameGiftPresenter) mPresenter).getGameGift(game);
        ((GameGiftPresenter) mPresenter).isAttention(game);
    }

    private void initVIew(){

        iv_download.setOnClickListener(this);

        tv_attention = (TextView) findViewById(R.id.tv_gameGift_attention_btn);
        tv_attention.setOnClickListener(this);
        iv_game_icon = (ImageView) findViewById(R.id.iv_gameGift_gameIcon);
        tv_game_name = (TextView) findViewById(R.id.tv_gameGift_gameName);
        tv_today_update = (TextView) findViewById(R.id.tv_gameGift_today_update);
        tv_total_number = (TextView) findViewById(R.id.tv_gameGift_total_number);
        // Placeholder counts of zero, shown until initGame replaces them with the server values.
        tv_today_update.setText(Html.fromHtml("今日更新 : <font color=\"#cf0f32\" >0</font>种礼包"));
        tv_total_number.setText(Html.fromHtml("共有礼包 : <font color=\"#ee9700\" >0</font>种礼包"));
        findViewById(R.id.tv_gameGift_attention_btn).setOnClickListener(this);

        lv_game_gift = (RecyclerView) findViewById(R.id.lv_game_gift_list);
         download = (Button) findViewById(R.id.btn_download_game);
        download.setOnClickListener(v->{
            downloadGame();
        });
    }

    /**
     * Chooses the button action from the current state, in this order: launch if installed,
     * install if the apk exists, otherwise pause, resume or create the download task. It relies on
     * gameinfo having been set by initGame.
     */
    private void  downloadGame(){
        if (installFlag) {
            //游戏已安装，直接启动

            new AppApplication().startApp(gameinfo.getPackage_name());


        } else {
            if (checkFile) {
                //文件存在未安装，安装app
                new AppApplication().installApk(FilePath.getFilePath(gameinfo.getGameid(), gameinfo.getGamename() + ".apk"));
            } else {
                //文件不存在  下载app 直接downLoad添加下载
                com.meltevo.gift.download.TaskInfo task = manager.getTaskInfo(gameinfo.getGameid());

                // A task already exists, for example from an earlier visit. The listener is
                // attached again because this activity's listener instance is new.
                if (task != null) {
                    manager.setSingleTaskListener(gameinfo.getGameid(), listener);//给任务添加监听
                    // The label names the action the next click will take. Stopping a running task
                    // therefore shows the continue label, and starting one shows the pause label.
                    if (manager.isTaskdownloading(gameinfo.getGameid())) {
                        download.setText("继续下载");
                        manager.stopTask(gameinfo.getGameid());

                    } else {
                        download.setText("暂停下载");
                        manager.startTask(gameinfo.getGameid());

                    }
                } else {
                    // No task yet, so one is created with the gameid as its key and the game name
                    // plus ".apk" as the file name. That is the same name FilePath.checkFile and
                    // installApk look for. No explicit startTask follows addTask.
                    manager.addTask(gameinfo.getGameid(), gameinfo.getDownload_url(), gameinfo.getGamename() + ".apk");//创建任务
                    manager.setSingleTaskListener(gameinfo.getGameid(), listener);//给任务添加监听
                    download.setText("暂停下载");


                }

            }


        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The attention button and the header download button both route here; the header one
        // opens the download list.
        if (v.getId() == R.id.tv_gameGift_attention_btn) {
            attention();
        }else if (v.getId() == R.id.iv_header_download) {
            //下载
            startActivity(new Intent(this, GameDownloadActivity.class));
        }

    }
    //关注点击
    private void  attention(){
        ((GameGiftPresenter) mPresenter).attention(game);
    }


    @Override
    public void onSuccess(Object object) {

    }

    @Override
    public void onFailure(String message) {

    }


    /**
     * Shared by every task registration on this screen. Each callback rewrites the button label,
     * and each state change except progress is also saved to info, so other screens reading
     * HawkUtils see the same state.
     */
    DownLoadListener listener = new DownLoadListener() {
        @Override
        public void onStart(SQLDownLoadInfo downLoadInfo) {
            //首次开始下载
            Logger.e("onStart...initGame" + downLoadInfo.getFileSize());
            if (info != null) {
                info.setState(State.DOWNING);
                HawkUtils.saveTask(info);
            }

            // The label is prefixed with the pause action, because clicking while the download
            // runs stops it.
            download.setText("暂停下载" + SizeUtils.getProgress(downLoadInfo.getDownloadSize(), downLoadInfo.getFileSize()));

        }

        @Override
        public void onProgress(SQLDownLoadInfo downLoadInfo, boolean isSupportBreakpoint) {
            Logger.e("onProgress...initGame" + downLoadInfo.getDownloadSize() + "/" + downLoadInfo.getFileSize());
            download.setText("暂停下载" + SizeUtils.getProgress(downLoadInfo.getDownloadSize(), downLoadInfo.getFileSize()));


        }

        @Override
        public void onStop(SQLDownLoadInfo downLoadInfo, boolean isSupportBreakpoint) {
            Logger.e("onStop...initGame" + downLoadInfo.getDownloadSize() + "/" + downLoadInfo.getFileSize());
            if (info != null) {
                info.setState(State.PAUSE);
                HawkUtils.saveTask(info);
            }

            // After a stop, the label offers to continue and keeps the progress reached so far.
            download.setText("继续下载" + SizeUtils.getProgress(downLoadInfo.getDownloadSize(), downLoadInfo.getFileSize()));

        }

        @Override
        public void onError(SQLDownLoadInfo downLoadInfo) {
            Logger.e("onError...initGame" + downLoadInfo.getDownloadSize() + "/" + downLoadInfo.getFileSize());

            if (info != null) {
                info.setState(State.ERROR);
                HawkUtils.saveTask(info);
            }

            // On error the label only offers a retry. The next click goes through downloadGame,
            // which finds the existing task and starts it again if it is not downloading.
            download.setText("重试");

        }

        @Override
        public void onSuccess(SQLDownLoadInfo downLoadInfo) {
            Logger.e("onSuccess...initGame" + downLoadInfo.getDownloadSize() + "/" + downLoadInfo.getFileSize());

            if (info != null) {
                info.setState(State.FINISH);
                HawkUtils.saveTask(info);
            }

            download.setText("安装");
            // Marks the apk as present, so a later click goes to the install branch of
            // downloadGame even if this screen is not reloaded first.
            checkFile = true;

            // The install starts at once, using the path built from the task id and the file name
            // recorded in the download info.
            new AppApplication().installApk(FilePath.getFilePath(downLoadInfo.getTaskID(), downLoadInfo.getFileName()));
        }
    };


    @Override
    public void setData(GameData data) {
        // The list is filled before the game header and button state.
        initRlv(data);
        initGame(data);
    }

    @Override
    public void setDetail(GiftDetailData data) {

    }

    @Override
    public void setCdkey(String data) {

    }
    //初始化游戏信息
    private void initGame(GameData data){
        gameinfo = data.getGameinfo();
            // A fresh record with NO_DOWN on each load. A real state is saved only when the game
            // is installed or a listener callback fires.
            info = new TaskInfo(gameinfo.getGameid(),
                    gameinfo.getGameicon(),
                    gameinfo.getDownload_url(),
                    gameinfo.getGamename(),
                    gameinfo.getPackage_name(),
                    State.NO_DOWN);
        Logger.e(gameinfo.toString());

        String package_name = gameinfo.getPackage_name();
        // An empty or missing package name is treated as not installed, so isInstalled is never
        // asked about it.
        if (package_name != null && !package_name.isEmpty() && new AppApplication().isInstalled(gameinfo.getPackage_name())) {
            download.setEnabled(true);
            download.setText("启动游戏");
            installFlag = true;

            info.setState(State.INSTALL);
            HawkUtils.saveTask(info);


        } else {
            //游戏未安装，检查下载任务
            installFlag = false;
            download.setText(R.string.download_game);
            com.meltevo.gift.download.TaskInfo task = manager.getTaskInfo(gameinfo.getGameid());

            // An existing task is re-bound to this screen's listener. The label comes from
            // isTaskdownloading: running shows pause, otherwise continue.
            if (task != null) {
                manager.setSingleTaskListener(gameinfo.getGameid(), listener);//给任务添加监听
                if (manager.isTaskdownloading(gameinfo.getGameid())) {
                    download.setText("暂停下载");

                } else {
                    download.setText("继续下载");
                }

            } else {
                // The disk check runs only when no task exists, so an apk that belongs to a live
                // task is left to that task's callbacks.
                checkFile = FilePath.checkFile(gameinfo.getGameid(), gameinfo.getGamename() + ".apk");//无任务检测安装包

                if (checkFile) {
                    download.setText("安装程序");
                }
            }

            // With no download URL the button is disabled. The disk check and task lookup above
            // still run.
            if (TextUtils.isEmpty(gameinfo.getDownload_url())) {
                download.setEnabled(false);
            }else{
                download.setEnabled(true);
            }

        }

        setTitle(gameinfo.getGamename());

        ImageLoader.load(this, "http://images.example/" + gameinfo.getGameicon(), iv_game_icon);
        tv_game_name.setText(gameinfo.getGamename());
       tv_today_update.setText(Html.fromHtml("今日更新 : <font color=\"#ec8c00\">" + gameinfo.getToday_num() +
                "</font> 种礼包"));
       tv_total_number.setText(Html.fromHtml("共有礼包 : <font color=\"#ec8c00\">" + gameinfo.getAll_num() +
                "</font> 种礼包"));

    }



    private void initRlv(GameData data){
        SyLinearLayoutManager layoutManager = new SyLinearLayoutManager(this);
        lv_game_gift.setLayoutManager(layoutManager);
        // initRlv runs on every setData, which happens on each resume, so this check stops
        // dividers from stacking up.
        if (lv_game_gift.getItemDecorationCount() == 0) {
            lv_game_gift.addItemDecoration(new ItemDivider(this, R.drawable.item_divider));
        }
        lv_game_gift.setItemAnimator(new DefaultItemAnimator());
        // A null card list leaves any adapter from an earlier load in place and only logs.
        if (data.getCardlist() == null){
            Logger.e("没有礼包");
        }else{
            BaseRecyclerAdapter recyclerAdapter = new BaseRecyclerAdapter<>(data.getCardlist(), R.layout.item_game_gift, GameGiftHolder.class);
            lv_game_gift.setAdapter(recyclerAdapter);
        }


    }

    @Override
    public void attentionSucceed() {
        tv_attention.setText("已关注");
    }

    @Override
    public void attentionFailure() {
        tv_attention.setText("关注");
    }

    @Override
    public void cancelAttention(boolean success) {
        // A failed cancel leaves the label unchanged.
        if (success){
            tv_attention.setText("关注");
        }

    }

    @Override
    public void hasAttention(boolean has) {
       if (has){
           tv_attention.setText("已关注");
       }else {
           tv_attention.setText("关注");
       }
    }

    @Override
    public void notLogin() {
        // A first call opens LoginActivity. If the presenter reports not logged in again after
        // returning, the screen is closed instead of opening login again.
        if (is_goto_login){
            finish();
        }else{
            is_goto_login = true;
            UIHelper.showToast("您没有登录,部分信息无法获取.请登陆后获取详细服务.");
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }

    }
}
