/*
 * Shows the locally saved download tasks as a list and lets the user pause, resume, install,
 * launch or delete each one. initData reads the stored ids and tasks through HawkUtils, keeps the
 * stored id order and then sorts by state. The adapter draws each row from the shared infos list.
 * It also registers one listener per game id with the download manager. Listeners save each state
 * change back through HawkUtils and update a row only while its recycled holder still shows their
 * game. The header delete icon flips deleteFlag, which makes every row show its delete button
 * instead of its action button.
 */
package com.meltevo.gift.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.meltevo.gift.AppApplication;
import com.meltevo.gift.R;
import com.meltevo.gift.comparator.SortByState;
import com.meltevo.gift.data.FilePath;
import com.meltevo.gift.data.HawkUtils;
import com.meltevo.gift.data.SizeUtils;
import com.meltevo.gift.data.State;
import com.meltevo.gift.data.TaskInfo;
import com.meltevo.gift.download.DownLoadListener;
import com.meltevo.gift.download.DownLoadManager;
import com.meltevo.gift.download.DownLoadService;
import com.meltevo.gift.download.dbcontrol.bean.SQLDownLoadInfo;
import com.meltevo.gift.util.ImageLoader;
import com.selrevel.framework.activity.BaseActivity;
import com.selrevel.framework.base.BasePresenter;
import com.selrevel.framework.utils.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class GameDownloadActivity extends BaseActivity {

    @Bind(R.id.tv_header_title)
    TextView tv_header;
    @Bind(R.id.iv_header_back)
    ImageView iv_back;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.iv_header_delete)
    ImageView iv_delete;

    private DownLoadManager manager;

    private myAdapter adapter;
    /**
     * Read by getView on every redraw, so flipping it shows only after notifyDataSetChanged.
     */
    boolean deleteFlag = false;

    /**
     * Rows in display order: filled once in initData and shrunk by the delete dialog.
     */
    private ArrayList<TaskInfo> infos = new ArrayList<>();

    /**
     * Also bound by the generated binder; initHeader then gives the same view a plain listener
     * that also finishes.
     */
    @OnClick(R.id.iv_header_back)
    public void back()
    {
        finish();
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter: the screen calls the download manager and HawkUtils directly.
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // initData runs before initLv, so the adapter's first getCount already sees the loaded
        // tasks. The adapter is created last, which is why the delete listener checks it for null.
        initHeader();
        initData();
        initLv();
    }

    private void initHeader() {
        tv_header.setText("下载管理");
        tv_header.setVisibility(View.VISIBLE);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_delete.setVisibility(View.VISIBLE);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag flips even when the list is empty; only the redraw is skipped then.
                deleteFlag = !deleteFlag;
                if (adapter != null && lv.getCount() > 0)
                {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initLv() {
        adapter = new myAdapter();
        lv.setAdapter(adapter);

    }

    /**
     * 初始化数据，加载本地下载数据
     */
    private void initData() {
        // This one manager is shared by the adapter's buttons and by every listener for starting,
        // stopping, deleting and re-adding tasks.
        manager = DownLoadService.getDownLoadManager();

        ArrayList<String> ids = HawkUtils.getIds();
        HashMap<String, TaskInfo> tasks = HawkUtils.getTasks();
        // Ids decide both order and membership: an id with no stored task is skipped. Duplicates
        // are filtered with TaskInfo's equals, so ids [a, b, a] give rows a, b.
        for (String id:ids)
        {
            if (tasks.containsKey(id))
            {
                TaskInfo info = tasks.get(id);
                if (!infos.contains(info))
                {   Logger.e(info.toString());
                    infos.add(tasks.get(id));
                }
            }
        }
        Logger.e(infos.toString());
        //对下载列表进行排序
        SortByState comparator = new SortByState();
        // The stable sort reorders by SortByState while keeping the stored id order among equal
        // states.
        Collections.sort(infos, comparator);
        Logger.e(infos.toString());
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_download;
    }

    /**
     * Back while in delete mode only leaves delete mode through the header button, and otherwise
     * closes the screen. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (deleteFlag)
            {
                // Clicking through the header listener keeps the flag flip and the redraw in one
                // place.
                iv_delete.performClick();
            }else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Rows come from infos by position. liseners keeps one download listener per game id across
     * redraws and row recycling.
     */
    class myAdapter  extends BaseAdapter
    {
        HashMap<String,MyDownLoadListener> liseners =  null;
        public myAdapter()
        {
            liseners = new HashMap<>();
        }
        @Override
        public int getCount() {
            return infos == null?0:infos.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final TaskInfo info = infos.get(i);
            // A new row is inflated only when there is no recycled view to reuse; the holder rides
            // in the view's tag, so a reused view skips the findViewById calls.
            if (view == null)
            {
                view = View.inflate(GameDownloadActivity.this,R.layout.item_download,null);
                Holder holder = new Holder(view);
                view.setTag(holder);
            }
            final Holder holder = (Holder) view.getTag();

            // Delete mode swaps the action button out for the delete button; GONE also frees the
            // action button's space.
            if (deleteFlag)
            {
                holder.btn_delete.setVisibility(View.VISIBLE);
                holder.btn_download.setVisibility(View.GONE);
            }else
            {
                holder.btn_delete.setVisibility(View.GONE);
                holder.btn_download.setVisibility(View.VISIBLE);
            }

            MyDownLoadListener listener;
            // Keeps one listener per game id. Each redraw hands it the row's current holder, marked
            // with the game it shows, and registers it with the manager again.
            holder.gameId = info.getGameId();
            if (!liseners.containsKey(info.getGameId()))
            {
                listener = new MyDownLoadListener(holder,info, i);
                liseners.put(info.getGameId(),listener);
            }else
            {
                listener = liseners.get(info.getGameId());
                listener.holder = holder;
            }
            // Registered on every redraw, so the manager always reports to the listener that holds
            // this row's current holder.
            manager.setSingleTaskListener(info.getGameId(), listener);

            // The icon URL is the fixed image host with the task's icon value appended.
            ImageLoader.load(GameDownloadActivity.this,
                    "http://p1.gameimages.example/"+ infos.get(i).getGameIcon(),holder.iv);
            holder.tv.setText(infos.get(i).getGameName());
            //状态: 1 暂停, 2 下载中, 3 出错, 4 下载完成, 5 已安装
            if (info.getState() == State.FINISH)
            {
                holder.btn_download.setText("安装");
                holder.tv_speed.setText("0KB/s");
                holder.tv_progress.setText("下载完成");
                holder.progressBar.setMax(100);
                holder.progressBar.setProgress(100);
            }else if (info.getState() == State.PAUSE)
            {
                // Drawing a paused row also asks the manager to stop the task.
                manager.stopTask(info.getGameId());
                holder.btn_download.setText("继续");
            }else if (info.getState() == State.INSTALL)
            {
                holder.btn_download.setBackgroundResource(R.drawable.download_red);
                //获取应用包名
                String packageName = info.getPackageName();
                //利用包名检查该应用是否安装
                if (packageName != null && !packageName.isEmpty() && new AppApplication().isInstalled(packageName))
                {
                    holder.btn_download.setText("开始玩");
                    // The state is unchanged here, but it is stored again with the rest of the
                    // task.
                    info.setState(State.INSTALL);
                    HawkUtils.saveTask(info);
                }else
                {
                    // Uninstalled since: the row offers to install the kept package again.
                    info.setState(State.FINISH);
                    HawkUtils.saveTask(info);
                    holder.btn_download.setText("安装");
                }
            }else
            {
                // Drawing a row in any other state, including downloading and error, asks the
                // manager to start the task.
                manager.startTask(info.getGameId());
                holder.btn_download.setText("暂停");
            }

            holder.btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String content ;
                    // The warning differs for unfinished downloads, since deleting one throws away
                    // partial progress.
                    if (info.getState()!=State.INSTALL && info.getState() != State.FINISH)
                    {
                        content = "游戏还没下载完,确定删除吗?";
                    }else
                    {
                        content = "确定删除安装包吗?";
                    }
                    new MaterialDialog.Builder(GameDownloadActivity.this).title(R.string.download_title)
                            .content(content)
                            .positiveText(R.string.agree).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Teardown runs from the screen inward: first the listener, then the
                            // manager's task, then the file, then the stored task, then the row.
                            liseners.remove(info.getGameId());//集合中删除
                            manager.deleteTask(info.getGameId());//下载内部删除
                            //删除文件
                            File file = null;
                            // State picks the folder: finished or installed games sit in their own
                            // folder, and anything else is still in the unfinished path.
                            if (info.getState()==State.FINISH || info.getState() == State.INSTALL)
                            {
                                //下载完成的游戏文件从其单独的文件夹下删除
                                file = new File(FilePath.getFilePath(info.getGameId(), info.getGameName()+ ".apk"));
                            }else
                            {
                                //未下载完成的游戏文件在缓存目录下删除
                                file = new File(FilePath.getNoFinishedPath(info.getGameId(), info.getGameName()+ ".apk"));
                            }
                            if (file != null && file.exists())
                            {
                                file.delete();
                            }


                            HawkUtils.deleteTask(info);//内部存储删除
                            // Removes the entry at the position this row had when it was last
                            // drawn, then redraws the list.
                            infos.remove(i);//全局去除
                            myAdapter.this.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    }).negativeText(R.string.disagree).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    }).autoDismiss(true).canceledOnTouchOutside(false).show();
                }
            });
            holder.btn_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //该下载处于完成状态，点击安装
                    if (info.getState() == State.FINISH)
                    {
                        // Installs from the same per-game path that the delete dialog uses for
                        // finished files.
                        new AppApplication().installApk(FilePath.getFilePath(info.getGameId(),info.getGameName() + ".apk"));
                    }else if (info.getState() == State.PAUSE)
                    {
                        //处于暂停状态，点击继续下载
                        manager.startTask(info.getGameId());
                        holder.btn_download.setText("暂停");
                    }else if (info.getState() == State.DOWNING)
                    {
                        //处于下载状态，点击停止下载
                        manager.stopTask(info.getGameId());
                        holder.btn_download.setText("继续");
                    }else if (info.getState() == State.INSTALL)
                    {
                        //已经安装了就开始玩
                        new AppApplication().startApp(info.getPackageName());
                    }
                    else
                    {
                        // Covers error and any other state: the label switches to pause and the
                        // task is started again.
                        holder.btn_download.setText("暂停");
                        manager.startTask(info.getGameId());
                    }
                }
            });
            return view;
        }
    }

    /**
     * 游戏下载监听器
     */
    class MyDownLoadListener implements DownLoadListener
    {
        /**
         * info is the task whose state this listener saves. holder is swapped in by getView
         * whenever the row is redrawn.
         */
        TaskInfo info = null;
        int position = -1;
       Holder holder  = null;
       /**
        * The speed baseline is the size and time of the previous start or progress callback. For
        * example, samples of 1,048,576 and then 1,572,864 bytes make a 524,288-byte step, which is
        * passed with the earlier sample's time.
        */
       long lastSize   = 0L;
        long lastTime  = System.currentTimeMillis();
        public MyDownLoadListener(Holder holder,TaskInfo info,int position)
        {
            this.holder = holder;
            this.info = info;
            this.position = position;
        }
        /** Whether the holder still shows this listener's game; a recycled row shows another. */
        boolean shown()
        {
            // holder.gameId is set in getView before the listener is looked up, so a row recycled
            // for another game fails this check.
            return info.getGameId().equals(holder.gameId);
        }
        @Override
        public void onStart(SQLDownLoadInfo sqlDownLoadInfo) {
            // The state is saved even when the row is off screen, so the next redraw starts from
            // the latest state.
            if (info != null)
            {
                info.setState(State.DOWNING);
                HawkUtils.saveTask(info);
            }

            if (shown())
            {
                holder.btn_download.setText("暂停");
                // ProgressBar takes int values, so the long sizes are cast before they are set as
                // max and progress.
                holder.progressBar.setMax((int) sqlDownLoadInfo.getFileSize());
                holder.progressBar.setProgress((int) sqlDownLoadInfo.getDownloadSize());
            }
            // Resets the speed baseline, so the first progress callback measures only from the
            // start of the download.
            lastSize = sqlDownLoadInfo.getDownloadSize();
            lastTime = System.currentTimeMillis();
        }

        @Override
        public void onProgress(SQLDownLoadInfo sqlDownLoadInfo, boolean isSupportBreakpoint) {
            if (shown())
            {
                holder.btn_download.setText("暂停");
                holder.progressBar.setMax((int) sqlDownLoadInfo.getFileSize());
                holder.progressBar.setProgress((int) sqlDownLoadInfo.getDownloadSize());
                holder.tv_progress.setText(SizeUtils.getProgress(sqlDownLoadInfo.getDownloadSize(), sqlDownLoadInfo.getFileSize()));
                holder.tv_speed.setText(SizeUtils.getSpeed(lastSize, sqlDownLoadInfo.getDownloadSize(), lastTime));
            }
            lastSize = sqlDownLoadInfo.getDownloadSize();
            lastTime = System.currentTimeMillis();
        }

        @Override
        public void onStop(SQLDownLoadInfo sqlDownLoadInfo, boolean isSupportBreakpoint) {
            if (info != null)
            {
                info.setState(State.PAUSE);
                HawkUtils.saveTask(info);
            }
            // The state is already saved above; only the row update is skipped here.
            if (!shown())
            {
                return;
            }
            holder.btn_download.setText("继续");
            holder.progressBar.setMax((int) sqlDownLoadInfo.getFileSize());
            holder.progressBar.setProgress((int) sqlDownLoadInfo.getDownloadSize());
            holder.tv_progress.setText(SizeUtils.getProgress(sqlDownLoadInfo.getDownloadSize(), sqlDownLoadInfo.getFileSize()));

        }
        @Override
        public void onError(SQLDownLoadInfo sqlDownLoadInfo) {
            Logger.e("onError...initGame"+sqlDownLoadInfo.getUrl());
            if (info != null)
            {
                info.setState(State.ERROR);
                HawkUtils.saveTask(info);
            }
            //重新添加
            manager.addTask(info.getGameId(), info.getDown_url(), info.getGameName() + ".apk");
            if (!shown())
            {
                return;
            }
            holder.btn_download.setText("重试");
            holder.tv_progress.setText("下载错误");

        }

        @Override
        public void onSuccess(SQLDownLoadInfo sqlDownLoadInfo) {
            Logger.e("onSuccess...initGame"+sqlDownLoadInfo.getDownloadSize()+"/"+sqlDownLoadInfo.getFileSize());
            if (info != null)
            {
                info.setState(State.FINISH);
                HawkUtils.saveTask(info);
            }
            if (shown())
            {
                holder.btn_download.setText("安装");
            }
            // Installs straight away, taking the path from the manager's task id and file name
            // rather than from info.
            new AppApplication().installApk(FilePath.getFilePath(sqlDownLoadInfo.getTaskID(),sqlDownLoadInfo.getFileName()));

        }
    }

    /**
     * 控件引用
     */
    class Holder
    {
        ImageView iv;
        TextView tv,tv_progress,tv_speed;
        RadioButton btn_download;
        ImageButton btn_delete;
        ProgressBar progressBar;
        /**
         * Set on each getView call; it is the only link between a recycled row and the game it
         * displays.
         */
        String gameId;
        public Holder(View view)
        {
            this.iv = (ImageView) view.findViewById(R.id.iv);
            this.tv = (TextView) view.findViewById(R.id.tv_title);
            this.tv_progress = (TextView) view.findViewById(R.id.tv_progress);
            this.btn_download = (RadioButton) view.findViewById(R.id.btn_download);
            this.btn_delete = (ImageButton) view.findViewById(R.id.btn_delete);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progress);
            this.tv_speed = (TextView) view.findViewById(R.id.tv_speed);
        }

    }

}
