/*
 * Drives one row of the followed-games list. setDatas fills the views and restores the download
 * state from the record kept by HawkUtils and from the live DownLoadManager. The click handlers
 * open the game page, start, pause, install or launch, delete the task and its file, or cancel the
 * follow through MineFragment. Data moves between setDatas and the handlers through view tags: the
 * bean, a TaskInfo and a Holder of views. installFlag and checkFile are set during binding and
 * read on click, so setDatas must run before any click. A MyDownLoadListener per game saves each
 * manager callback and updates the row only while it still shows that game.
 */
package com.meltevo.gift.holder;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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
import com.meltevo.gift.model.bean.attention.AttentionBean;
import com.meltevo.gift.swipe.swipelayout.widget.SwipeLayout;
import com.meltevo.gift.util.ImageLoader;
import com.meltevo.gift.view.activity.GameGiftActivity;
import com.meltevo.gift.view.fragment.MineFragment;
import com.selrevel.framework.fragment.BaseFragment;
import com.selrevel.framework.utils.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 用于展示我的关注item
 * 1.滑动删除关注
 * 2.下载&安装
 * 3.图标点击跳转到游戏界面
 */
public class AttentionListHolder extends FragmentBaseHolder<AttentionBean> {

    @Bind(R.id.swipe)
    SwipeLayout swipeLayout;//滑动
    @Bind(R.id.mine_item_game_icon)
    ImageView icon;//图片

    @Bind(R.id.tv_plate)
    TextView tv_plate;//平台
    @Bind(R.id.tv_server)
    TextView tv_server;//区服
    @Bind(R.id.tv_name)
    TextView tv_name;//游戏名
    @Bind(R.id.tv_attention)
    TextView tv_attention;//关注

    @Bind(R.id.ll_download)
    LinearLayout ll_download;
    @Bind(R.id.btn_download)
    Button btn_download;//下载安装
    @Bind(R.id.btn_delete)
    ImageButton btn_delete;//删除下载任务

    @Bind(R.id.progress)
    ProgressBar progressBar;//进度条
    @Bind(R.id.tv_progress)
    TextView tv_progress;//进度文本
    @Bind(R.id.tv_speed)
    TextView tv_speed;//速度


    @Bind(R.id.tv_btn_delete)
    TextView tv_delete;//删除item

    /**
     * Set to true only in setDatas when the package is installed; download() then launches the app
     * instead of downloading.
     */
    private boolean installFlag = false;//是否安装过
    /**
     * True when a finished apk is on disk or onSuccess arrives while the row is shown; download()
     * then installs it. Cleared by deleteTask and by every setDatas.
     */
    private boolean checkFile = false;//是否存在安装包
    /**
     * One listener per game id, kept across clicks and rebinds so pause and resume reuse the same
     * listener and its speed sample; deleteTask removes the entry.
     */
    private HashMap<String, MyDownLoadListener> liseners = null;
    private final DownLoadManager manager = DownLoadService.getDownLoadManager();
    /**
     * Stays null unless the holder was built for a MineFragment; delete() checks for this, and
     * deleteTask uses its activity to host the dialog.
     */
    private MineFragment fragment;

    public AttentionListHolder(BaseFragment fragment, View itemView) {
        super(fragment, itemView);
        liseners = new HashMap<>();
        if (fragment != null && fragment instanceof MineFragment) {
            this.fragment = (MineFragment) fragment;
        }
    }

     /*-----------------------点击事件监听区--------------------------*/

    /**
     * 跳转到游戏界面
     */
    @OnClick(R.id.mine_item_game_icon)
    public void turnPage() {
        // setDatas stores the bean under tag_first; before the first bind the tag is null and the
        // click does nothing.
        AttentionBean attentionBean = (AttentionBean) icon.getTag(R.id.tag_first);
        if (attentionBean != null) {
            Intent intent = new Intent(mContext, GameGiftActivity.class);
            // The game id and name are passed as extras under the keys game and title.
            intent.putExtra("game", attentionBean.getGameid());//游戏id
            intent.putExtra("title", attentionBean.getGamename());
            mContext.startActivity(intent);
        }
    }

    /**
     * 开始下载/启动应用
     */
    @OnClick(R.id.btn_download)
    public void download() {
        // The delete button becomes visible on any click, including the launch and install paths.
        btn_delete.setVisibility(View.VISIBLE);
        Object tag = btn_download.getTag(R.id.tag_first);
        // Either the fresh NO_DOWN TaskInfo or the saved one that setDatas put on this tag.
        TaskInfo info = (TaskInfo) ll_download.getTag(R.id.tag_second);
        if (tag != null && tag instanceof AttentionBean) {
            AttentionBean bean = (AttentionBean) tag;
            // The order of checks decides the action: installed beats an apk on disk, which beats
            // downloading. An installed game with a leftover apk is therefore launched, not
            // reinstalled.
            if (installFlag) {//安装过
                ll_download.setVisibility(View.VISIBLE);
                new AppApplication().startApp(bean.getPackage_name());
            } else if (checkFile) {
                ll_download.setVisibility(View.VISIBLE);
                new AppApplication().installApk(FilePath.getFilePath(bean.getGameid(), bean.getGamename() + ".apk"));
            } else {//没有安装,先判断是否点击过下载
                // Reuses the listener already registered for this game, so repeated pause/resume
                // clicks keep one listener.
                MyDownLoadListener myDownLoadListener = liseners.get(info.getGameId());
                if (myDownLoadListener == null) {
                    // The Holder is stored on ll_download so that listeners created here and in
                    // setDatas wrap the same views.
                    Holder holder = (Holder) ll_download.getTag(R.id.tag_first);
                    if (holder == null) {
                        holder = new Holder(btn_download, tv_progress, tv_speed, progressBar);
                        ll_download.setTag(R.id.tag_first, holder);
                    }
                    myDownLoadListener = new MyDownLoadListener(holder, info);
                    liseners.put(info.getGameId(), myDownLoadListener);
                }
                // This is the manager's own task record, a different TaskInfo type from the data
                // one. A non-null result means the manager already has this game.
                com.meltevo.gift.download.TaskInfo taskInfo = manager.getTaskInfo(bean.getGameid());
                if (taskInfo != null) {//真的是正在下载
                    manager.setSingleTaskListener(bean.getGameid(), myDownLoadListener);
                    // Toggles the task. A running task is stopped and the label switches to
                    // continue; a stopped one is started and shows pause. For a new game, the
                    // first click adds the task below and the second click finds it downloading
                    // and stops it.
                    if (manager.isTaskdownloading(bean.getGameid())) {//点击过开始
                        ll_download.setVisibility(View.GONE);//进度条消失
                        btn_download.setText("继续下载");
                        manager.stopTask(bean.getGameid());
                    } else {
                        ll_download.setVisibility(View.VISIBLE);//进度条出现
                        btn_download.setText("暂停下载");
                        manager.startTask(bean.getGameid());
                    }
                } else {//假的没下载
                    ll_download.setVisibility(View.VISIBLE);
                    // The file name is game name + .apk, the same name the FilePath lookups use.
                    // The listener is attached only after the task exists, as in the branch above.
                    manager.addTask(bean.getGameid(), bean.getDownload_url(), bean.getGamename() + ".apk");
                    manager.setSingleTaskListener(bean.getGameid(), myDownLoadListener);
                    btn_download.setText("暂停下载");
                }
            }
        } else {
            // With no bean tag, i.e. the row was never bound, only the progress area is hidden.
            ll_download.setVisibility(View.GONE);
        }
    }

    /**
     * 删除下载任务及文件
     */
    @OnClick(R.id.btn_delete)
    public void deleteTask() {
        final TaskInfo info = (TaskInfo) ll_download.getTag(R.id.tag_second);
        String content = "游戏还没下载完,确定删除吗?";
        // The dialog text depends on the saved state: a finished or installed game asks to delete
        // the package, and any other state warns that the download is incomplete.
        if (info.getState() == State.FINISH || info.getState() == State.INSTALL) {//下载完成或已安装
            content = "确定删除安装包吗?";
        }
        // Nothing is removed unless the positive button is pressed. The negative button just
        // dismisses the dialog, and touches outside it are ignored.
        new MaterialDialog.Builder(fragment.getActivity())
                .title(R.string.download_title)
                .content(content)
                .positiveText(R.string.agree)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The listener is dropped so the next download click builds a fresh one,
                        // and then the manager's task is deleted.
                        liseners.remove(info.getGameId());
                        manager.deleteTask(info.getGameId());
                        File file = null;
                        // A finished package sits at getFilePath and an unfinished one at
                        // getNoFinishedPath, both keyed by game id and name + .apk.
                        if (info.getState() == State.INSTALL || info.getState() == State.FINISH) {
                            file = new File(FilePath.getFilePath(info.getGameId(), info.getGameName() + ".apk"));
                        } else {
                            file = new File(FilePath.getNoFinishedPath(info.getGameId(), info.getGameName() + ".apk"));
                        }
                        if (file != null && file.exists()) {
                            file.delete();
                        }
                        // Removing the saved record makes the next setDatas treat the game as
                        // never started. Clearing checkFile makes the next click download instead
                        // of install.
                        HawkUtils.deleteTask(info);
                        checkFile = false;

                        ll_download.setVisibility(View.GONE);
                        btn_download.setText("下载");
                        btn_delete.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                }).negativeText(R.string.disagree)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .autoDismiss(true)
                .canceledOnTouchOutside(false)
                .show();
    }

    /**
     * 取消关注
     */
    @OnClick(R.id.tv_btn_delete)
    public void delete() {
        // setDatas stores the bean on tv_delete under tag_second; the cancel request is sent to
        // the fragment by game id.
        Object tag = tv_delete.getTag(R.id.tag_second);
        if (tag != null && tag instanceof AttentionBean) {
            AttentionBean bean = (AttentionBean) tag;
            if (fragment != null) {
                fragment.cancelAttention(bean.getGameid());
            }
        }
    }

    /*-----------------------生命周期区--------------------------*/

    @Override
    public void init() {
        super.init();
    }

    /*-----------------------回调监听区--------------------------*/

    /**
     * View展示
     *
     * @param data     填充数据
     * @param position 位置
     */
    @Override
    public void setDatas(List<AttentionBean> data, int position) {
        super.setDatas(data, position);

        AttentionBean bean = data.get(position);
        if (bean != null) {
            Logger.e(bean.toString());
            // The bean goes onto several views under different tag keys. Each click handler reads
            // back one specific key, so these keys must match the reads.
            btn_download.setTag(R.id.tag_first, bean);
            tv_delete.setTag(R.id.tag_second, bean);
            btn_delete.setTag(R.id.tag_third, bean);
            icon.setTag(R.id.tag_first, bean);
            // Binding starts from a fresh NO_DOWN task; if a download was ever started, the saved
            // one replaces it below. MyDownLoadListener.shown compares against this tag's game id,
            // so rebinding the row to another game stops the old listener from touching the views.
            TaskInfo info = new TaskInfo(bean.getGameid(),bean.getGameicon(),bean.getDownload_url(),bean.getGamename(),bean.getPackage_name(),State.NO_DOWN);
            ll_download.setTag(R.id.tag_second, info);

            installFlag = false;//复用的条目不带上一个游戏的状态
            checkFile = false;
            /**
             * 说明开始过下载
             */
            boolean isStart = HawkUtils.isStartDown(bean.getGameid());
            // True when HawkUtils holds a record for this game; the same id is then used to fetch
            // that record from getTasks.
            if (isStart) {
                TaskInfo hawkTask = HawkUtils.getTasks().get(bean.getGameid());
                ll_download.setTag(R.id.tag_second, hawkTask);
                // The saved state sets the first label, and the install check further down can
                // override it. A FINISH state shows a full bar at 100 of 100.
                if (hawkTask.getState() == State.FINISH) {//下载完成
                    btn_download.setText("安装");
                    tv_speed.setText("0KB/s");
                    tv_progress.setText("下载完成");
                    progressBar.setMax(100);
                    progressBar.setProgress(100);
                } else {
                    if (hawkTask.getState() == State.PAUSE) {//暂停
                        // A saved PAUSE is applied to the manager by stopping its task.
                        manager.stopTask(hawkTask.getGameId());
                        btn_download.setText("继续");
                    } else if (hawkTask.getState() == State.INSTALL) {//已安装
                        String packName = hawkTask.getPackageName();
                        if (packName != null && !packName.isEmpty()) {
                            if (new AppApplication().isInstalled(packName)) {
                                btn_download.setText("开始玩");
                                hawkTask.setState(State.INSTALL);
                                HawkUtils.saveTask(hawkTask);
                            } else {
                                btn_download.setText("已安装");
                            }
                        } else {
                            btn_download.setText("已安装");
                        }
                    } else {
                        // Any other saved state, such as DOWNING or ERROR, restarts the manager
                        // task when the row is bound.
                        ll_download.setVisibility(View.VISIBLE);
                        manager.startTask(hawkTask.getGameId());
                        btn_download.setText("暂停");
                    }
                }
                String pkg = bean.getPackage_name();
                // An installed package overrides every label set above: it shows the launch label,
                // sets installFlag and saves the state as INSTALL.
                if (pkg != null && !pkg.isEmpty() && new AppApplication().isInstalled(bean.getPackage_name())) {
                    ll_download.setVisibility(View.GONE);
                    btn_download.setEnabled(true);
                    btn_download.setText("启动游戏");
                    installFlag = true;
                    hawkTask.setState(State.INSTALL);
                    HawkUtils.saveTask(hawkTask);
                } else {
                    // Otherwise the manager's live state decides. The listener is reused or
                    // created exactly as in download(), and the label shows whether the task is
                    // running.
                    com.meltevo.gift.download.TaskInfo taskInfo = manager.getTaskInfo(bean.getGameid());
                    if (taskInfo != null) {
                        MyDownLoadListener myDownLoadListener = liseners.get(hawkTask.getGameId());
                        if (myDownLoadListener == null) {
                            Holder holder = (Holder) ll_download.getTag(R.id.tag_first);
                            if (holder == null) {
                                holder = new Holder(btn_download, tv_progress, tv_speed, progressBar);
                                ll_download.setTag(R.id.tag_first, holder);
                            }
                            myDownLoadListener = new MyDownLoadListener(holder, hawkTask);
                            liseners.put(hawkTask.getGameId(), myDownLoadListener);
                        }
                        manager.setSingleTaskListener(bean.getGameid(), myDownLoadListener);
                        if (manager.isTaskdownloading(bean.getGameid())) {
                            ll_download.setVisibility(View.VISIBLE);
                            btn_download.setText("暂停下载");
                        } else {
                            ll_download.setVisibility(View.GONE);
                            btn_download.setText("继续下载");
                        }
                    } else {//下载管理器中没有该任务
                        // When the manager has no task for this game, only a finished apk on disk
                        // is checked; if one exists, checkFile makes the next click install it.
                        ll_download.setVisibility(View.GONE);
                        checkFile = FilePath.checkFile(bean.getGameid(), bean.getGamename() + ".apk");
                        if (checkFile) {//是否存在apk文件
                            btn_download.setText("安装程序");
                        }
                    }
                }

            } else {//没想过下载
                // A game whose download was never started shows the plain download label with no
                // delete button and no progress area.
                btn_delete.setVisibility(View.GONE);
                ll_download.setVisibility(View.GONE);
                btn_download.setText("下载");
            }

            /**
             * 绑定数据
             */

            String downloadUrl = bean.getDownload_url();
            // TextUtils.isEmpty also treats null as empty. With no URL the button is hidden and
            // disabled, whatever label was set above.
            if (TextUtils.isEmpty(downloadUrl)) {
                btn_download.setText("不能下载");
                btn_download.setVisibility(View.GONE);
                btn_download.setEnabled(false);
            } else {
                btn_download.setVisibility(View.VISIBLE);
                btn_download.setEnabled(true);
            }
            // The icon address is the fixed host prefix followed by the bean's stored icon path.
            ImageLoader.load(mContext, "http://p1.images.example/" + bean.getGameicon(), icon);
            tv_name.setText(bean.getGamename());
            // The server and platform rows start hidden; only the server type shows them again.
            tv_server.setVisibility(View.GONE);
            tv_plate.setVisibility(View.GONE);
            String type = bean.getType();
            // Types other than card, game and server leave tv_attention unchanged from the
            // previous bind.
            if (type.equals("card")) {
                tv_attention.setVisibility(View.VISIBLE);
                tv_attention.setText("今日有礼包更新");
                tv_attention.setTextColor(mContext.getResources().getColor(R.color.blue_28a5f4));
                tv_attention.setBackgroundResource(R.drawable.text_blue_stroke);

            } else if (type.equals("game")) {
                tv_attention.setVisibility(View.VISIBLE);
                tv_attention.setText(R.string.attentioned);
                tv_attention.setTextColor(mContext.getResources().getColor(R.color.blue_28a5f4));
                tv_attention.setBackgroundResource(R.drawable.text_blue_stroke);

            } else if (type.equals("server")) {
                tv_attention.setVisibility(View.VISIBLE);
                tv_attention.setText("今日有新服");
                tv_attention.setTextColor(mContext.getResources().getColor(R.color.red_ce0c3d));
                tv_attention.setBackgroundResource(R.drawable.text_red_stroke);

                // Html.fromHtml renders the font tag, so only the platform name appears in orange.
                tv_plate.setText(Html.fromHtml("开服平台 : <font color=\"orange\">" + bean.getPlat_name() + "</font>"));
                tv_server.setText("区服 : " + bean.getServername());
                tv_server.setVisibility(View.VISIBLE);
                tv_plate.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Receives DownLoadManager callbacks for one game. Each callback first saves the new state
     * through HawkUtils, then updates views only if shown() confirms the row still displays that
     * game. info is the same TaskInfo object that was on ll_download's tag when the listener was
     * created, so state changes made here are visible to deleteTask.
     */
    class MyDownLoadListener implements DownLoadListener {

        TaskInfo info = null;
        Holder holder = null;
        /**
         * lastSize and lastTime are the previous sample: each onProgress passes them with the new
         * size to SizeUtils.getSpeed and then replaces them.
         */
        long lastSize = 0;
        long lastTime = System.currentTimeMillis();

        public MyDownLoadListener(Holder holder, TaskInfo info) {
            this.holder = holder;
            this.info = info;
        }

        /**
         * 条目是否仍显示该任务的游戏;复用给别的游戏后只保存状态,不再改它的控件
         */
        private boolean shown() {
            TaskInfo now = (TaskInfo) ll_download.getTag(R.id.tag_second);
            // The ids are compared rather than the objects, so a rebind of the same game, which
            // creates a new TaskInfo, still counts as shown.
            return now != null && info.getGameId().equals(now.getGameId());
        }

        /**
         * 开始
         */
        @Override
        public void onStart(SQLDownLoadInfo downLoadInfo) {
            if (info != null) {
                info.setState(State.DOWNING);//下载中
                HawkUtils.saveTask(info);
            }
            if (!shown()) return;
            holder.btn_download.setText("暂停");
            // Max and progress are byte counts; for example, 1,000,000 of 4,000,000 bytes fills a
            // quarter of the bar.
            holder.progressBar.setMax((int) downLoadInfo.getFileSize());
            holder.progressBar.setProgress((int) downLoadInfo.getDownloadSize());
            // Seeding lastSize here makes the first speed sample count only bytes received since
            // the start; lastTime keeps its construction value.
            lastSize = downLoadInfo.getDownloadSize();
        }

        /**
         * 进度
         */
        @Override
        public void onProgress(SQLDownLoadInfo downLoadInfo, boolean isSupportBreakpoint) {
            if (!shown()) return;
            holder.btn_download.setText("暂停");
            holder.progressBar.setMax((int) downLoadInfo.getFileSize());
            holder.progressBar.setProgress((int) downLoadInfo.getDownloadSize());
            holder.tv_progress.setText(SizeUtils.getProgress(downLoadInfo.getDownloadSize(), downLoadInfo.getFileSize()));
            // Speed is computed from the old sample before both values are overwritten below.
            holder.tv_speed.setText(SizeUtils.getSpeed(lastSize, downLoadInfo.getDownloadSize(), lastTime));
            lastSize = downLoadInfo.getDownloadSize();
            lastTime = System.currentTimeMillis();
        }

        /**
         * 停止
         */
        @Override
        public void onStop(SQLDownLoadInfo downLoadInfo, boolean isSupportBreakpoint) {
            Logger.e("onStop...initGame" + downLoadInfo.getDownloadSize() + "/" + downLoadInfo.getFileSize());
            if (info != null) {
                info.setState(State.PAUSE);//暂停
                HawkUtils.saveTask(info);
            }
            if (!shown()) return;
            holder.btn_download.setText("下载");
            holder.progressBar.setMax((int) downLoadInfo.getFileSize());
            holder.progressBar.setProgress((int) downLoadInfo.getDownloadSize());
            holder.tv_progress.setText(SizeUtils.getProgress(downLoadInfo.getDownloadSize(), downLoadInfo.getFileSize()));
        }

        /**
         * 错误
         */
        @Override
        public void onError(SQLDownLoadInfo downLoadInfo) {
            Logger.e("onError...initGame" + downLoadInfo.getUrl());
            if (info != null) {
                info.setState(State.ERROR);//下载错误
                HawkUtils.saveTask(info);
            }
            // Re-adds the task with the same id, URL and file name before the shown check, so this
            // happens even when the row now shows another game.
            manager.addTask(info.getGameId(), info.getDown_url(), info.getGameName() + ".apk");
            if (!shown()) return;
            holder.btn_download.setText("重试");
            holder.tv_progress.setText("下载错误");
        }

        /**
         * 成功
         */
        @Override
        public void onSuccess(SQLDownLoadInfo downLoadInfo) {
            Logger.e("onSuccess...initGame" + downLoadInfo.getDownloadSize() + "/" + downLoadInfo.getFileSize());
            if (info != null) {
                info.setState(State.FINISH);//下载完成
                HawkUtils.saveTask(info);
            }
            // checkFile belongs to the row, not the game, so it is set only while this row still
            // shows the game.
            if (shown()) {
                holder.btn_download.setText("安装");
                checkFile = true;
            }
            // Installation starts whether or not the row is shown, using the manager's task id and
            // file name to locate the apk.
            new AppApplication().installApk(FilePath.getFilePath(downLoadInfo.getTaskID(), downLoadInfo.getFileName()));
        }
    }

    /**
     * Bundles the four views a download listener updates. One instance per row is kept under
     * ll_download's tag_first and shared by all its listeners.
     */
    class Holder {
        Button btn_download;
        TextView tv_progress;
        TextView tv_speed;
        ProgressBar progressBar;

        public Holder(Button btn_download, TextView tv_progress, TextView tv_speed, ProgressBar progressBar) {
            this.btn_download = btn_download;
            this.tv_progress = tv_progress;
            this.tv_speed = tv_speed;
            this.progressBar = progressBar;
        }
    }


}
