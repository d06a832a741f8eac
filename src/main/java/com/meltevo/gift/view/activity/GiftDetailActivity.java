/*
 * Shows the details of one gift pack: its contents, how to use it, how much remains, a button to
 * get an activation code, a follow toggle for the game, sharing, and a button that downloads,
 * installs or launches the game. The gift id and title arrive as intent extras. onResume asks the
 * presenter for the card details and the share info. The results come back through the view
 * callbacks setDetail, onSuccess, setCdkey and the follow callbacks, which fill the views.
 * Download progress reaches the page through one shared DownLoadListener, which updates the button
 * label and saves the task state.
 */
package com.meltevo.gift.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.meltevo.gift.AppApplication;
import com.meltevo.gift.R;
import com.meltevo.gift.data.FilePath;
import com.meltevo.gift.data.HawkUtils;
import com.meltevo.gift.data.State;
import com.meltevo.gift.data.TaskInfo;
import com.meltevo.gift.download.DownLoadListener;
import com.meltevo.gift.download.DownLoadManager;
import com.meltevo.gift.download.DownLoadService;
import com.meltevo.gift.download.dbcontrol.bean.SQLDownLoadInfo;
import com.meltevo.gift.model.bean.game.GameData;
import com.meltevo.gift.model.bean.giftdetail.GiftDetailData;
import com.meltevo.gift.model.bean.giftdetail.GiftDetailDataCardinfo;
import com.meltevo.gift.model.bean.giftdetail.GiftDetailDataCardlist;
import com.meltevo.gift.model.bean.share.ShareData;
import com.meltevo.gift.presenter.GameGiftPresenter;
import com.meltevo.gift.util.CopyUtil;
import com.meltevo.gift.util.DisPlaySizeUtils;
import com.meltevo.gift.util.ImageLoader;
import com.meltevo.gift.util.SnackBarUtil;
import com.meltevo.gift.view.IGameGiftView;
import com.selrevel.framework.DownloadUtils;
import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.utils.UIHelper;
import com.selrevel.framework.utils.logger.Logger;
import com.selrevel.framework.widget.CommonDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import de.hdodenhof.circleimageview.CircleImageView;

/*
 * 这里是礼包详情界面
 *
 * 1.给出礼包信息,礼包内容,使用方法
 *
 * 2.其他游戏信息
 *
 * 3.预订礼包按钮
 *
 *
 * */
public class GiftDetailActivity extends BottomTabActivity implements IGameGiftView {
    private Button btn_book;
    private Button download;
    TextView tv_gift_name;
    /* 礼包ID */
    private String gift;
    /* 游戏名称 */
    private String title;
    /* 礼包内容 */
    private String cardcontent;
    /* 使用方法 */
    private String use;
    TextView tv_attention;
    /* 是否跳转到登录注册界面 */
    private boolean is_goto_login = false;
    private TextView tv_gift_num;
    CircleImageView iv_game_icon;
    /**
     * This stays null until setDetail runs, and download_game reads it without a check.
     */
    private GiftDetailDataCardinfo cardinfo;
    private String download_url;
    TextView tv_gift_detail;
    TextView tv_top_info;
    private TextView tv_gift_data;
    private TextView tv_gift_method;
    private View layout_parent;
    private PopupWindow sharePopup;
    private DownLoadManager manager;
    /**
     * This is the default share link. onSuccess replaces it with the link from ShareData, and it
     * may become empty there.
     */
    private String url = "http://www.giftapp.example/zt/cardapp/index.html";
    private String sharetitle = "";
    private String des = "";
    private String gameid;
    private UMImage image;
    /**
     * download_game checks this flag first and checkFile second: launch the game, else install the
     * saved apk, else download.
     */
    private boolean installFlag = false;
    private boolean checkFile = false;
    /**
     * This is the data-package TaskInfo kept through HawkUtils. The download manager's own
     * TaskInfo is a different class, which is why that one is always written with its full package
     * name.
     */
    private TaskInfo info;
    /**
     * share() opens the share popup only after setDetail has set this flag, so the title, text and
     * image already exist.
     */
    boolean initShare = false;
    /**
     * Every cast of mPresenter below assumes a GameGiftPresenter, the type returned here.
     */
    @Override
    public BasePresenter getPresenter() {
        return new GameGiftPresenter();
    }

    /**
     * The extras are read and the views are bound here. The data requests start later, in
     * onResume, so the presenter callbacks always find the views in place.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_gift_detail);
        gift = getIntent().getStringExtra("gift");
        title = getIntent().getStringExtra("title");
        setTitle(title);
        manager = DownLoadService.getDownLoadManager();
        setDownload();
        initView();
    }

    /**
     * This builds the share image from the icon path on the image host. The share text is the card
     * content, and the title joins the game name and the card name.
     */
    private void initShare(GiftDetailDataCardinfo cardinfo) {
        image = new UMImage(this, "http://p1.giftapp.example/"+cardinfo.getGameicon());
        des = cardinfo.getCardcontent();
        sharetitle = cardinfo.getGamename()+"之"+cardinfo.getCardname();

    }

    /**
     * The data is requested again every time the screen comes back. This refreshes the follow and
     * download labels, for example after a return from LoginActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        ((GameGiftPresenter) mPresenter).getCardGift(gift);
        ((GameGiftPresenter) mPresenter).getShareInfo();

    }


    /**
     * Every button routes to onClick in this activity. tv_btn_attention is also stored in
     * tv_attention, which the follow callbacks relabel.
     */
    private void initView() {
        iv_download.setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_about).setOnClickListener(this);
        findViewById(R.id.btn_group).setOnClickListener(this);
        layout_parent = findViewById(R.id.layout_parent);
        tv_gift_num = (TextView) findViewById(R.id.tv_gift_num);
        iv_game_icon = (CircleImageView) findViewById(R.id.iv_icon_detail_top);
        // 关注状态btn
        tv_attention = (TextView) findViewById(R.id.tv_btn_attention);
        tv_gift_name = (TextView) findViewById(R.id.tv_gift_detail_title);
        tv_top_info = (TextView) findViewById(R.id.tv_gift_detail_info);
        tv_gift_detail = (TextView) findViewById(R.id.tv_gift_detail);
        tv_gift_data = (TextView) findViewById(R.id.tv_gift_data);
        tv_gift_method = (TextView) findViewById(R.id.tv_gift_method);
        btn_book = (Button) findViewById(R.id.btn_book_gift);
        btn_book.setOnClickListener(this);
        download = (Button) findViewById(R.id.btn_download_game);
        download.setOnClickListener(this);
        findViewById(R.id.tv_btn_attention).setOnClickListener(this);
    }


    /**
     * This requests the card details again. The answer arrives in setDetail, just like the request
     * made in onResume.
     */
    public void refreshData(String gift) {
        ((GameGiftPresenter) mPresenter).getCardGift(gift);
    }


    @Override
    public void onClick(View v) {
        // The click goes to the base class first, and then the ids handled on this page are
        // matched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_download_game:
                download_game();
                break;
            case R.id.tv_btn_attention:
                attention();
                break;
            case R.id.btn_about:
                // gameid is set only in initOutView, so a tap before the details arrive does
                // nothing.
                if (gameid != null &&!gameid.isEmpty()){
                    Intent intent = new Intent(GiftDetailActivity.this, GameGiftActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("game", gameid);
                    startActivity(intent);
                }
                break;
            case R.id.btn_share:
                share();
                break;
            case R.id.btn_group:
                // The boolean result is ignored, so nothing is shown if no app can open the group
                // link.
                joinQQGroup("YOUR_QQ_GROUP_KEY");
                break;
            case R.id.btn_book_gift:
                ((GameGiftPresenter) mPresenter).getCardStr(gift);
                break;
            case R.id.layout_more_gift:
                more_gift();
                break;
            case R.id.iv_header_download:
                download();
                break;
        }
    }

    private void download() {
        startActivity(new Intent(this, GameDownloadActivity.class));
    }

    private void share() {
        // If ShareData delivered an empty link, sharing is blocked and the link is only logged.
        if (initShare&&!TextUtils.isEmpty(url)){
            Logger.e("share");
            showSharePopup();
        }else {
            Logger.e("url "+url);
        }
    }

    private void more_gift() {
        startActivity(new Intent(this, GameGiftActivity.class));
    }


    /**
     * This depends on setDetail having run, since cardinfo and info are both set there. On the
     * download path, the label shows the action the next tap will perform.
     */
    public void download_game() {
        if (installFlag) {
            new AppApplication().startApp(info.getPackageName());
        } else if (checkFile) {
            new AppApplication().installApk(FilePath.getFilePath(info.getGameId(), info.getGameName() + ".apk"));
        } else {
            // The download task is keyed by game id. addTask below uses the same key, so a second
            // visit finds the existing task.
            com.meltevo.gift.download.TaskInfo task = manager.getTaskInfo(cardinfo.getGameid());
            if (task != null) {
                manager.setSingleTaskListener(cardinfo.getGameid(), listener);
                // A running task is stopped and a stopped task is started again. The shared
                // listener is attached again first, so the label keeps following the task.
                if (manager.isTaskdownloading(cardinfo.getGameid())) {
                    download.setText("继续下载");
                    manager.stopTask(cardinfo.getGameid());
                } else {
                    download.setText("暂停下载");
                    manager.startTask(cardinfo.getGameid());
                }
            } else {
                // The file name gamename + ".apk" with the game id is the same pair that
                // FilePath.checkFile and the listener's install step look up.
                manager.addTask(cardinfo.getGameid(), cardinfo.getDownload_url(), cardinfo.getGamename() + ".apk");
                manager.setSingleTaskListener(cardinfo.getGameid(), listener);
            download.setText("暂停下载");
            }

        }
    }

    public void book_gift(String cdkey) {
        View content = View.inflate(this, R.layout.dlg_bookgift, null);
        // The dialog is 60dp narrower than the screen. For example, a screen 1080px wide at
        // density 3 loses 180px, giving a dialog 900px wide.
        CommonDialog dialog = new CommonDialog(this, content, DisPlaySizeUtils.getSreenWidth(this) - DisPlaySizeUtils.dip2px(this, 60.0F), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Touching outside does not close the dialog, so the close button is the way out.
        dialog.setCanceledOnTouchOutside(false);
        TextView textView = (TextView) content.findViewById(R.id.tv_code_card);

        textView.setText(cdkey);
        content.findViewById(R.id.close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        View downloadbtn = content.findViewById(R.id.active);
        // With no download URL, the button to open the browser is hidden.
        if (TextUtils.isEmpty(download_url)) {
            downloadbtn.setVisibility(View.GONE);
        }
        downloadbtn.setOnClickListener(v -> {
            DownloadUtils.DownloadWithUrlInBrowser(this, download_url);
            dialog.dismiss();
        });
        content.findViewById(R.id.btn_copy).setOnClickListener(v -> {
            CopyUtil.copy(this, cdkey);
            UIHelper.showToast("激活码已经复制到剪贴板中.");
        });
        dialog.show();

    }

    public void attention() {
        if (gameid != null && !TextUtils.isEmpty(gameid)) {
            ((GameGiftPresenter) mPresenter).attention(gameid);
        }
    }

    @Override
    public void setData(GameData gifts) {

    }

    /**
     * The card info is stored and the share flag is set before initOutView runs. The count view is
     * shown only when the list has entries; otherwise it is left as it was.
     */
    @Override
    public void setDetail(GiftDetailData data) {
        // 获取卡礼包信息
        cardinfo = data.getCardinfo();
        download_url = cardinfo.getDownload_url();
        initShare= true;
        initShare(cardinfo);
        initOutView(cardinfo);
        cardinfo.getGameicon();
        //获取其他详细信息,值需要礼包个数
        GiftDetailDataCardlist[] cardlist = data.getCardlist();

        // 注意显示礼包数量
        if (cardlist != null && cardlist.length > 0) {
            tv_gift_num.setVisibility(View.VISIBLE);
            tv_gift_num.setText("" + cardlist.length);
        }

    }

    @Override
    public void setCdkey(String cdkey) {
        book_gift(cdkey);
    }

    /****************
     *
     * 申请加入QQ群（申请后加入）,调用 joinQQGroup(key) 即可发起手Q客户端申请加群
     *
     * @param key 由官网生成的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        // The group key goes at the end of a query string that is already URL-encoded, so the key
        // must not add characters that need encoding.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // startActivity throws when no installed app handles this scheme. That case is turned into
        // a false result.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }
    /**
     * This builds a TaskInfo in state NO_DOWN and then picks the button label. An installed
     * package gives launch. An existing task gives pause or resume, depending on whether it is
     * running. A saved apk gives install. Otherwise the label is the plain download text.
     */
    private void initOutView(GiftDetailDataCardinfo cardinfo) {
        info = new TaskInfo(cardinfo.getGameid(), cardinfo.getGameicon(), cardinfo.getDownload_url(),
                cardinfo.getGamename(), cardinfo.getPackage_name(), State.NO_DOWN);
        Logger.e(cardinfo.toString());
        gameid = cardinfo.getGameid();
        String package_name = cardinfo.getPackage_name();
        // If the game is installed, the button stays enabled even without a download URL, and the
        // INSTALL state is saved to HawkUtils.
        if (package_name !=null&&!package_name.isEmpty()&&new AppApplication().isInstalled(cardinfo.getPackage_name())) {
            download.setEnabled(true);
            download.setText("启动游戏");
            installFlag = true;
            info.setState(State.INSTALL);
            HawkUtils.saveTask(info);
        } else {
            installFlag = false;
            download.setText(R.string.download_game);
            // The listener is attached here so that a download started on another screen keeps
            // updating this button.
            com.meltevo.gift.download.TaskInfo task = manager.getTaskInfo(cardinfo.getGameid());
            if (task != null) {
                manager.setSingleTaskListener(cardinfo.getGameid(), listener);
                if (manager.isTaskdownloading(cardinfo.getGameid())) {
                    download.setText("暂停下载");
                } else {
                    download.setText("继续下载");
                }
            }else {
                // checkFile is updated only when no task exists, so an earlier value can remain
                // from a previous pass.
                checkFile = FilePath.checkFile(cardinfo.getGameid(), cardinfo.getGamename() + ".apk");
                if (checkFile) {
                    download.setText("安装程序");
                }
            }
            // Without a URL there is nothing to download, so the button is disabled unless the
            // game is installed.
            if (TextUtils.isEmpty(cardinfo.getDownload_url())) {
                download.setEnabled(false);
            } else {
                download.setEnabled(true);
            }
        }

        // 内容
        cardcontent = cardinfo.getCardcontent();
        tv_gift_detail.setText(cardcontent);
        // 使用方法
        use = cardinfo.getCardusage();
        tv_gift_method.setText(use);

        ((GameGiftPresenter) mPresenter).isAttention(gameid);
        ImageLoader.load(this, "http://p1.giftapp.example/" + cardinfo.getGameicon(), iv_game_icon);
        setTitle(cardinfo.getGamename());
        tv_gift_name.setText(cardinfo.getCardname());

        // The counts arrive as strings. A total of 0 and a total that is fully taken both show 0%
        // remaining, with different book labels.
        Integer all = Integer.valueOf(cardinfo.getCardcountall());
        // 预订礼包
        if (all == 0) {
            btn_book.setText("预定礼包");
            tv_top_info.setText(Html.fromHtml("资格:<font color=\"red\">免费</font> | 剩余:<font color=\"red\">0%</font>"));
        } else {
            Integer get = Integer.valueOf(cardinfo.getCardcountget());
            if (all - get == 0) {
                btn_book.setText("淘  号");
                tv_top_info.setText(Html.fromHtml("资格:<font color=\"red\">免费</font> | 剩余:<font color=\"red\">0%</font>"));
            } else {
                // This uses integer division, which truncates. For example, all=50 and get=20 give
                // (30*100)/50 = 60%, while all=3 and get=1 give 200/3 = 66%.
                int less = (all - get) * 100 / all;
                tv_top_info.setText(Html.fromHtml("资格:<font color=\"red\">免费</font> | 剩余:<font color=\"red\">" + less + "%</font>"));
            }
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
        if (success) {
            tv_attention.setText("关注");
        }
    }

    @Override
    public void hasAttention(boolean has) {
        if (has) {
            tv_attention.setText("已关注");
        } else {
            tv_attention.setText("关注");
        }
    }

    @Override
    public void notLogin() {
        // The first call opens LoginActivity. If the callback comes again after that, for example
        // from the requests made in onResume, the screen closes instead of looping back to login.
        if (is_goto_login) {
            finish();
        } else {
            is_goto_login = true;
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Only ShareData is handled, and its link replaces the default url that the share methods
        // use.
        if (obj instanceof ShareData) {
            ShareData  data = (ShareData) obj;
            url = data.getUrl();
        }
    }

    @Override
    public void onFailure(String message) {

    }


    /**
     * This one listener is shared by every task attached on this page. Each callback saves the new
     * state of info to HawkUtils, when info exists, and relabels the button.
     */
    DownLoadListener listener = new DownLoadListener() {
        @Override
        public void onStart(SQLDownLoadInfo sqlDownLoadInfo) {
            Logger.e("onStart...initGame" + sqlDownLoadInfo.getFileSize());
            if (info != null) {
                info.setState(State.DOWNING);
                HawkUtils.saveTask(info);
            }
            download.setText("暂停下载");
        }

        @Override
        public void onProgress(SQLDownLoadInfo sqlDownLoadInfo, boolean isSupportBreakpoint) {
            Logger.e("onProgress...initGame" + sqlDownLoadInfo.getDownloadSize() + "/" + sqlDownLoadInfo.getFileSize());
            // The percentage is computed in long arithmetic. For example, 512000 bytes of 2048000
            // gives 51200000/2048000 = 25%.
            download.setText("暂停[已下载" + sqlDownLoadInfo.getDownloadSize() * 100L / sqlDownLoadInfo.getFileSize() + "%]");
        }

        @Override
        public void onStop(SQLDownLoadInfo sqlDownLoadInfo, boolean isSupportBreakpoint) {
            Logger.e("onStop...initGame" + sqlDownLoadInfo.getDownloadSize() + "/" + sqlDownLoadInfo.getFileSize());
            if (info != null) {
                info.setState(State.PAUSE);
                HawkUtils.saveTask(info);
            }
            download.setText("继续下载");

        }

        @Override
        public void onError(SQLDownLoadInfo sqlDownLoadInfo) {
            Logger.e("onError...initGame" + sqlDownLoadInfo.getDownloadSize() + "/" + sqlDownLoadInfo.getFileSize());
            if (info != null) {
                info.setState(State.ERROR);
                HawkUtils.saveTask(info);
            }
            download.setText("重试");
        }

        @Override
        public void onSuccess(SQLDownLoadInfo sqlDownLoadInfo) {
            Logger.e("onSuccess...initGame" + sqlDownLoadInfo.getDownloadSize() + "/" + sqlDownLoadInfo.getFileSize());
            if (info != null) {
                info.setState(State.FINISH);
                HawkUtils.saveTask(info);
            }
            download.setText("安装");
            // Setting checkFile makes the next tap install the apk instead of downloading again.
            // The path comes from the task id and file name given to addTask.
            checkFile = true;
            new AppApplication().installApk(FilePath.getFilePath(sqlDownLoadInfo.getTaskID(), sqlDownLoadInfo.getFileName()));
        }
    };

    public void onLvClick(String cardid) {
        // This goes through the same code request as the book button, for the screen's gift id,
        // and ends in setCdkey.
        Logger.e("click onlvclick");
        ((GameGiftPresenter) mPresenter).getCardStr(gift);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded so that the share SDK can finish its callbacks after returning
        // from the platform app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");
    }



    /**
     * The popup is built once and reused. It is focusable, and a background is set so that a touch
     * outside it closes it.
     */
    private void showSharePopup() {
        if (sharePopup == null) {
            View content = View.inflate(this, R.layout.popup_share, null);
            sharePopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            content.findViewById(R.id.btn_share_wx).setOnClickListener(v -> shareToWx());
            content.findViewById(R.id.btn_share_pyq).setOnClickListener(v -> shareToPyq());
            content.findViewById(R.id.btn_share_qq).setOnClickListener(v -> shareToQq());
            content.findViewById(R.id.btn_share_sina).setOnClickListener(v -> shareToSina());
            content.findViewById(R.id.btn_share_copy).setOnClickListener(v -> copyUrl());
            sharePopup.setContentView(content);
            sharePopup.setOutsideTouchable(true);
            sharePopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
        sharePopup.showAtLocation(layout_parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Unlike the other targets, the moments share uses the title as its text.
     */
    private void shareToPyq() {
        // Each share action closes the popup first and then hands the title, text, image and url
        // to ShareAction. The results are reported to umShareListener.
        sharePopup.dismiss();
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .withTitle(sharetitle)
                .withText(sharetitle)
                .withMedia(image).withTargetUrl(url).share();
    }

    private void shareToQq() {
        sharePopup.dismiss();
        new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                .setCallback(umShareListener)
                .withText(des)
                .withTitle(sharetitle)
                .withMedia(image).withTargetUrl(url).share();
    }


    private void shareToSina() {
        sharePopup.dismiss();
        new ShareAction(this).setPlatform(SHARE_MEDIA.SINA)
                .setCallback(umShareListener)
                .withText(des)
                .withTitle(sharetitle)
                .withMedia(image).withTargetUrl(url).share();
    }

    private void copyUrl() {
        sharePopup.dismiss();
        // This copies the current url, which is either the default link or the one from ShareData.
        CopyUtil.copy(this, url);
        SnackBarUtil.showSnackBar(layout_parent, "链接已经复制到粘贴板", Snackbar.LENGTH_SHORT);
    }

    private void shareToWx() {
        // 分享到微信
        sharePopup.dismiss();
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .withText(des)
                .withTitle(sharetitle)
                .withMedia(image).withTargetUrl(url).share();
    }

    //友盟分享自定义面板监听
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // This shares only a fixed text to whichever platform the board reports, with no
            // title, image or link.
            new ShareAction(GiftDetailActivity.this).setPlatform(share_media)
                    .setCallback(umShareListener)
                    .withText("多平台分享")
                    .share();
        }
    };
    /**
     * Each outcome is shown as a toast with the platform name. The name is compared as a string to
     * tell a WeChat favourite apart from a share.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(GiftDetailActivity.this, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(GiftDetailActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(GiftDetailActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(GiftDetailActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A popup still showing is dismissed so that its window does not outlive the activity.
        if (sharePopup!=null && sharePopup.isShowing()){
            sharePopup.dismiss();
        }
    }
}
