/*
 * Checks the download engine on its own and through the screens that use it: the game page, gift
 * detail, followed-game rows, the download manager screen and a test screen. Engine tests take
 * DownLoadManager from DownLoadService, record listener calls in Events, wait for them and compare
 * files at FilePath's finished and unfinished paths with the bytes the test server serves. Screen
 * tests read button labels and task states kept in HawkUtils, which freshTasks empties before
 * every test. Started intents are drained from the application's shadow by started, so
 * assertInstalls and assertLaunches each consume the starts up to the one they check.
 */
package com.meltevo.gift;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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
import com.meltevo.gift.view.activity.GameDownloadActivity;
import com.meltevo.gift.view.activity.GameGiftActivity;
import com.meltevo.gift.view.activity.GiftDetailActivity;
import com.meltevo.gift.view.activity.LoginActivity;
import com.meltevo.gift.view.activity.TestActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadTest extends AppTestBase {
    /**
     * The type every install intent must carry.
     */
    private static final String APK = "application/vnd.android.package-archive";
    /**
     * The application whose queue of started activities started drains.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The listener calls, in order: start, stop, error, success. */
    static class Events implements DownLoadListener {
        /**
         * Progress calls are left out so the recorded list stays short enough to compare.
         */
        final List<String> seen = new ArrayList<>();
        public void onStart(SQLDownLoadInfo i) { seen.add("start"); }
        public void onProgress(SQLDownLoadInfo i, boolean b) { }
        public void onSuccess(SQLDownLoadInfo i) { seen.add("success"); }
        public void onError(SQLDownLoadInfo i) { seen.add("error"); }
        public void onStop(SQLDownLoadInfo i, boolean b) { seen.add("stop"); }
    }

    @Before
    public void freshTasks() {
        // HawkUtils keeps its tasks in statics, which a new process would not have.
        HawkUtils.saveTasks(new ArrayList<>(), new HashMap<>());
        // Clearing comes before start, so start sees an empty task list.
        HawkUtils.start();
    }

    private String apk(int id) {
        // The same URL the engine downloads from and fetch reads, so their bytes can be compared.
        return server.baseUrl() + "apk/" + id + ".apk";
    }

    private static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private static byte[] read(String path) throws IOException {
        return Files.readAllBytes(new File(path).toPath());
    }

    /** The next started activity with this action, skipping others (such as the login page). */
    private Intent started(String action) {
        // Every start before the match is discarded, so a later call cannot see it; null when none
        // matches, and callers then throw on the null.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (action.equals(i.getAction())) {
                return i;
            }
        }
        return null;
    }

    private void assertInstalls(String gameId, String name) {
        Intent install = started(Intent.ACTION_VIEW);
        assertEquals(APK, install.getType());
        // The finished path, not the unfinished one, so the install points at the moved file.
        assertEquals(FilePath.getFilePath(gameId, name + ".apk"), install.getData().getPath());
    }

    /** An installed game with a launcher activity. */
    private void installGame(int id) throws Exception {
        PackageInfo p = new PackageInfo();
        // The same package names the tests give their TaskInfo rows and assertLaunches expects.
        p.packageName = "com.example.game" + id;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = p.packageName;
        shadowOf(app.getPackageManager()).installPackage(p);
        ComponentName main = new ComponentName(p.packageName, p.packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The activity with a MAIN/LAUNCHER filter lets the package manager resolve a launch
        // intent for the package.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    private void assertLaunches(int id) {
        Intent launch = started(Intent.ACTION_MAIN);
        // Only the package is checked, not the activity class.
        assertEquals("com.example.game" + id, launch.getComponent().getPackageName());
    }

    // Job 21: the engine downloads into the unfinished folder, pauses, resumes and moves the file into place.
    @Test
    public void engineDownloadsPausesAndResumes() throws Exception {
        DownLoadManager m = DownLoadService.getDownLoadManager();
        Events ev = new Events();
        // 1 for a new task; a known id gives -1.
        assertEquals(1, m.addTask("3", apk(3), "g.apk"));
        m.setSingleTaskListener("3", ev);
        // Stopped straight after adding, so the test controls when the download runs.
        m.stopTask("3");
        waitFor(() -> ev.seen.contains("stop"));
        assertFalse(m.isTaskdownloading("3"));
        // A stopped task keeps its info.
        assertNotNull(m.getTaskInfo("3"));
        m.startTask("3");
        // startTask marks the task as downloading before returning.
        assertTrue(m.isTaskdownloading("3"));
        waitFor(() -> ev.seen.contains("success"));
        // Only the last three events are compared, since calls before the stop may vary.
        assertEquals(Arrays.asList("stop", "start", "success"), ev.seen.subList(ev.seen.size() - 3, ev.seen.size()));
        assertArrayEquals(fetch(apk(3)), read(FilePath.getFilePath("3", "g.apk")));
        // The unfinished copy is moved, so it no longer exists.
        assertFalse(new File(FilePath.getNoFinishedPath("3", "g.apk")).exists());
        // A finished task is dropped from the engine.
        assertNull(m.getTaskInfo("3"));
    }

    // A paused task is known again after a restart and fetches only the bytes not yet on disk.
    @Test
    public void pausedTaskResumesAfterRestartWithRange() throws Exception {
        DownLoadManager m = DownLoadService.getDownLoadManager();
        Events ev = new Events();
        m.addTask("4", apk(4), "g.apk");
        m.setSingleTaskListener("4", ev);
        m.stopTask("4");
        waitFor(() -> ev.seen.contains("stop"));
        byte[] kept = new byte[100000]; // what an earlier run left on disk, marked as zeros
        File temp = new File(FilePath.getNoFinishedPath("4", "g.apk"));
        temp.getParentFile().mkdirs();
        Files.write(temp.toPath(), kept);

        // A new manager stands in for a restart and reads the kept task, taking its downloaded
        // size from the 100000 bytes on disk.
        DownLoadManager restarted = new DownLoadManager(app);
        assertEquals(100000, restarted.getTaskInfo("4").info.getDownloadSize());
        assertFalse(restarted.getTaskInfo("4").isOnDownloading);
        Events ev2 = new Events();
        restarted.setSingleTaskListener("4", ev2);
        restarted.startTask("4");
        waitFor(() -> ev2.seen.contains("success"));
        byte[] full = fetch(apk(4));
        byte[] got = read(FilePath.getFilePath("4", "g.apk"));
        // With a file of N bytes a full refetch appended to the kept zeros would be N + 100000
        // long; an equal length shows only bytes 100000..N were fetched.
        assertEquals(full.length, got.length);
        assertArrayEquals(kept, Arrays.copyOfRange(got, 0, kept.length));
        // The tail must equal the served bytes from offset 100000, so the range began where the
        // kept part ends.
        assertArrayEquals(Arrays.copyOfRange(full, kept.length, full.length), Arrays.copyOfRange(got, kept.length, got.length));
    }

    // A failed task stays, paused; a known id is not added twice; a deleted task is gone, also after a restart.
    @Test
    public void failedTaskStaysAndDeletedTaskIsForgotten() {
        DownLoadManager m = DownLoadService.getDownLoadManager();
        Events ev = new Events();
        m.addTask("19", server.baseUrl() + "apk/19.apk", "g.apk"); // game 19 has no apk: 404
        m.setSingleTaskListener("19", ev);
        waitFor(() -> ev.seen.contains("error"));
        // After the error the task is still known and paused.
        assertNotNull(m.getTaskInfo("19"));
        assertFalse(m.isTaskdownloading("19"));
        // A known id is refused even with another URL.
        assertEquals(-1, m.addTask("19", apk(3), "g.apk"));
        m.deleteTask("19");
        assertNull(m.getTaskInfo("19"));
        // A fresh manager does not find it either, so the deletion reached the kept store.
        assertNull(new DownLoadManager(app).getTaskInfo("19"));
    }

    // Job 10 (download): the game page's button downloads, pauses, resumes, ends in "安装" and installs.
    @Test
    public void gamePageDownloadsAndInstalls() {
        GameGiftActivity page = Robolectric.buildActivity(GameGiftActivity.class,
                new Intent().putExtra("game", "3").putExtra("title", "神魔大陆")).setup().get();
        // Lets the page load the game and its task state before the first tap.
        settle();
        Button button = page.findViewById(R.id.btn_download_game);
        button.performClick();
        // The label changes as soon as the click returns.
        assertEquals("暂停下载", button.getText().toString());
        button.performClick();
        // Both parts are needed: the label changes before the paused task is saved.
        waitFor(() -> button.getText().toString().startsWith("继续下载") && HawkUtils.getTasks().containsKey("3"));
        assertEquals(State.PAUSE, HawkUtils.getTasks().get("3").getState());
        button.performClick();
        // The third tap resumes; the label turns to 安装 once the file is in place.
        waitFor(() -> "安装".equals(button.getText().toString()));
        assertEquals(State.FINISH, HawkUtils.getTasks().get("3").getState());
        assertInstalls("3", "神魔大陆");
        button.performClick();
        // Every later press starts the install again.
        assertInstalls("3", "神魔大陆");
    }

    // An installed game's button reads "启动游戏" and launches it; the task is kept as installed.
    @Test
    public void gamePageStartsAnInstalledGame() throws Exception {
        installGame(3);
        GameGiftActivity page = Robolectric.buildActivity(GameGiftActivity.class,
                new Intent().putExtra("game", "3").putExtra("title", "神魔大陆")).setup().get();
        settle();
        Button button = page.findViewById(R.id.btn_download_game);
        assertEquals("启动游戏", button.getText().toString());
        // Opening the page saved the task as INSTALL because the package is present.
        assertEquals(State.INSTALL, HawkUtils.getTasks().get("3").getState());
        button.performClick();
        assertLaunches(3);
    }

    // Job 11 (download): the gift detail's button downloads the gift's game and installs it.
    @Test
    public void giftDetailDownloadsAndInstalls() {
        GiftDetailActivity page = Robolectric.buildActivity(GiftDetailActivity.class,
                new Intent().putExtra("gift", "401").putExtra("title", "礼包")).setup().get();
        settle();
        Button button = page.findViewById(R.id.btn_download_game);
        button.performClick();
        assertEquals("暂停下载", button.getText().toString());
        waitFor(() -> "安装".equals(button.getText().toString()));
        // Gift 401 belongs to game 4, whose name is 天龙八部手游.
        assertEquals(State.FINISH, HawkUtils.getTasks().get("4").getState());
        assertInstalls("4", "天龙八部手游");
        button.performClick();
        assertInstalls("4", "天龙八部手游");
    }

    // Job 19 (download): a followed game's row downloads the game and installs it.
    @Test
    public void followedGameRowDownloadsAndInstalls() {
        // A logged-in user is needed for the mine page to list followed games.
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab click fills rlv1 with the user's followed games.
        main.tab_mine_page.performClick();
        settle();
        android.support.v7.widget.RecyclerView rows = main.findViewById(R.id.rlv1);
        waitFor(() -> rows.getChildCount() > 0);
        Button button = rows.getChildAt(0).findViewById(R.id.btn_download);
        TextView name = rows.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("剑侠奇缘", name.getText().toString());
        button.performClick();
        assertEquals("暂停下载", button.getText().toString());
        waitFor(() -> "安装".equals(button.getText().toString()));
        assertEquals(State.FINISH, HawkUtils.getTasks().get("1").getState());
        assertInstalls("1", "剑侠奇缘");
        button.performClick();
        settle(); // lets ButterKnife's click guard reset
        assertInstalls("1", "剑侠奇缘");
    }

    // A followed-game row reused for another game acts for that game alone: not with the last
    // game's package, install state or running download; a package deleted in the dialog is fetched again.
    @Test
    public void reusedFollowedRowActsForItsOwnGame() throws Exception {
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
        File apk2 = new File(FilePath.getFilePath("2", "仙剑传说.apk"));
        apk2.getParentFile().mkdirs();
        // Game 2's package is put on disk and its task saved as FINISH before the list is built.
        Files.write(apk2.toPath(), fetch(apk(2)));
        HawkUtils.saveTask(new TaskInfo("2", "i2", apk(2), "仙剑传说", "com.example.game2", State.FINISH));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tab_mine_page.performClick();
        settle();
        android.support.v7.widget.RecyclerView rows = main.findViewById(R.id.rlv1);
        waitFor(() -> rows.getChildCount() > 1);
        // One holder is rebound to positions 0 and 1 in turn, as the list would reuse a row.
        android.support.v7.widget.RecyclerView.ViewHolder row = rows.getChildViewHolder(rows.getChildAt(1));
        Button button = row.itemView.findViewById(R.id.btn_download);
        assertEquals("安装程序", button.getText().toString()); // 仙剑传说's package is on disk

        // The row now shows game 1, with no task yet.
        rows.getAdapter().bindViewHolder(row, 0); // 剑侠奇缘, never downloaded
        button.performClick();
        assertEquals("暂停下载", button.getText().toString());
        rows.getAdapter().bindViewHolder(row, 1); // back to 仙剑传说 while 剑侠奇缘 downloads
        // Game 1 finishes while the row shows game 2.
        waitFor(() -> HawkUtils.isStartDown("1") && HawkUtils.getTasks().get("1").getState() == State.FINISH);
        assertInstalls("1", "剑侠奇缘");
        // Game 1's progress must not write into the row now bound to game 2, which still offers
        // its own package.
        assertEquals("安装程序", button.getText().toString());

        installGame(1);
        rows.getAdapter().bindViewHolder(row, 0);
        // Installing game 1 turns its row into a start button.
        assertEquals("启动游戏", button.getText().toString());
        rows.getAdapter().bindViewHolder(row, 1);
        button.performClick();
        settle();
        // The row bound to game 2 installs game 2's package, not game 1's.
        assertInstalls("2", "仙剑传说");

        row.itemView.findViewById(R.id.btn_delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming deletes game 2's package, so the next tap downloads it again.
        settle();
        button.performClick();
        assertEquals("暂停下载", button.getText().toString());
    }

    // Job 20: the download manager lists the kept tasks by state; resume, install, start, delete, back.
    @Test
    public void downloadManagerListsResumesInstallsStartsAndDeletes() throws Exception {
        DownLoadManager m = DownLoadService.getDownLoadManager();
        Events ev = new Events();
        m.addTask("5", apk(5), "梦幻西游记.apk");
        m.addTask("6", apk(6), "问道江湖.apk");
        m.setSingleTaskListener("5", ev);
        m.setSingleTaskListener("6", ev);
        m.stopTask("6");
        // Game 5 runs to the end while game 6 is stopped.
        waitFor(() -> ev.seen.contains("success") && ev.seen.contains("stop"));
        installGame(7);
        // The states are then set by hand; game 7 has no download but is installed.
        HawkUtils.saveTask(new TaskInfo("6", "i6", apk(6), "问道江湖", "com.example.game6", State.PAUSE));
        HawkUtils.saveTask(new TaskInfo("5", "i5", apk(5), "梦幻西游记", "com.example.game5", State.FINISH));
        HawkUtils.saveTask(new TaskInfo("7", "i7", apk(7), "倚天屠龙", "com.example.game7", State.INSTALL));

        GameDownloadActivity screen = Robolectric.buildActivity(GameDownloadActivity.class).setup().get();
        settle();
        ListView lv = screen.findViewById(R.id.lv);
        // Rows are sorted by SortByState, so INSTALL, then FINISH, then PAUSE.
        assertEquals(3, lv.getChildCount());
        String[] titles = new String[3];
        for (int i = 0; i < 3; i++) {
            titles[i] = ((TextView) lv.getChildAt(i).findViewById(R.id.tv_title)).getText() + ":"
                    + ((TextView) lv.getChildAt(i).findViewById(R.id.btn_download)).getText();
        }
        assertArrayEquals(new String[]{"倚天屠龙:开始玩", "梦幻西游记:安装", "问道江湖:继续"}, titles);

        // Row order is fixed by the sort, so index 2 is the paused game 6.
        lv.getChildAt(2).findViewById(R.id.btn_download).performClick(); // resume
        waitFor(() -> HawkUtils.getTasks().get("6").getState() == State.FINISH);
        assertInstalls("6", "问道江湖");
        lv.getChildAt(1).findViewById(R.id.btn_download).performClick(); // install
        assertInstalls("5", "梦幻西游记");
        lv.getChildAt(0).findViewById(R.id.btn_download).performClick(); // start
        assertLaunches(7);

        // The header delete button shows a delete button on every row.
        screen.findViewById(R.id.iv_header_delete).performClick();
        settle();
        lv.getChildAt(1).findViewById(R.id.btn_delete).performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除安装包吗?", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        assertFalse(new File(FilePath.getFilePath("5", "梦幻西游记.apk")).exists());
        assertFalse(HawkUtils.getTasks().containsKey("5"));
        // The deleted row leaves the list.
        assertEquals(2, lv.getChildCount());

        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
        // The first back press only leaves delete mode, hiding the buttons.
        assertFalse(screen.isFinishing());
        assertEquals(View.GONE, lv.getChildAt(0).findViewById(R.id.btn_delete).getVisibility());
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The second back press closes the screen.
        assertTrue(screen.isFinishing());
    }

    // A row scrolled away while its game downloads: the view it left, now another game's row, keeps that game's text.
    @Test
    public void downloadManagerRowKeepsItsGameAfterRecycling() {
        DownLoadManager m = DownLoadService.getDownLoadManager();
        Events ev = new Events();
        m.addTask("1", apk(1), "剑侠奇缘.apk");
        m.setSingleTaskListener("1", ev);
        m.stopTask("1");
        waitFor(() -> ev.seen.contains("stop"));
        // The ternary jumps from 1 to 10, then counts to 29: 21 tasks, and as texts "1" sorts
        // before "10".
        for (int id = 1; id < 30; id = id == 1 ? 10 : id + 1) { // game 1 first, then 10..29 (ordered by id text)
            HawkUtils.saveTask(new TaskInfo(String.valueOf(id), "i" + id, apk(id), "游戏" + id, "com.example.game" + id, State.PAUSE));
        }
        GameDownloadActivity screen = Robolectric.buildActivity(GameDownloadActivity.class).setup().get();
        settle();
        ListView lv = screen.findViewById(R.id.lv);
        // Twenty D-pad presses move the selection down until game 1's row is off screen.
        lv.getChildAt(0).findViewById(R.id.btn_download).performClick(); // resume game 1, then scroll it away (D-pad) at once
        for (int k = 0; k < 20; k++) {
            lv.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        }
        assertTrue(lv.getFirstVisiblePosition() > 0);
        // Waits for game 1's task to finish after its row is gone.
        waitFor(() -> HawkUtils.getTasks().get("1").getState() == State.FINISH);
        for (int i = 0; i < lv.getChildCount(); i++) {
            // Every visible row is another paused game, so finding 继续 everywhere shows game 1's
            // end wrote into none of them.
            assertEquals("继续", ((TextView) lv.getChildAt(i).findViewById(R.id.btn_download)).getText().toString());
        }
    }

    // An installed game's row whose game was uninstalled since offers to install the kept package again.
    @Test
    public void downloadManagerReinstallsAnUninstalledGame() throws Exception {
        File kept = new File(FilePath.getFilePath("7", "倚天屠龙.apk"));
        kept.getParentFile().mkdirs();
        Files.write(kept.toPath(), fetch(apk(7)));
        // Kept as INSTALL, but no package is registered for game 7.
        HawkUtils.saveTask(new TaskInfo("7", "i7", apk(7), "倚天屠龙", "com.example.game7", State.INSTALL));
        GameDownloadActivity screen = Robolectric.buildActivity(GameDownloadActivity.class).setup().get();
        settle();
        TextView button = ((ListView) screen.findViewById(R.id.lv)).getChildAt(0).findViewById(R.id.btn_download);
        // With the package gone the row offers the kept file again.
        assertEquals("安装", button.getText().toString());
        button.performClick();
        assertInstalls("7", "倚天屠龙");
    }

    // SortByState: higher state first, equal states by game id.
    @Test
    public void sortByStateOrdersByStateThenId() {
        List<TaskInfo> list = new ArrayList<>();
        // The order reached is INSTALL, FINISH, DOWNING, then PAUSE by id: 5, 2, 3, 1, 4.
        int[][] tasks = {{1, State.PAUSE}, {2, State.FINISH}, {3, State.DOWNING}, {4, State.PAUSE}, {5, State.INSTALL}};
        for (int[] t : tasks) {
            list.add(new TaskInfo(String.valueOf(t[0]), "", "", "", "", t[1]));
        }
        list.sort(new SortByState());
        List<String> ids = new ArrayList<>();
        for (TaskInfo t : list) {
            ids.add(t.getGameId());
        }
        assertEquals(Arrays.asList("5", "2", "3", "1", "4"), ids);
    }

    // A row's speed is worked out from milliseconds: reports under a second apart stay finite.
    @Test
    public void speedUsesMilliseconds() {
        long now = System.currentTimeMillis();
        // 3000 bytes over 1500 ms is 2000 B/s; 2000 / 1024 is about 1.95, and the label shows
        // 1KB/s.
        assertEquals("1KB/s", SizeUtils.getSpeed(0, 3000, now - 1500)); // 2000 B/s, not 3000 B/s
        // Zero milliseconds elapsed must still give a number with a unit.
        assertTrue(SizeUtils.getSpeed(0, 5000, now).matches("[0-9.]+(B|KB|MB)/s"));
    }

    // Job 24: the test screen hands its URL to the system download manager and to the browser.
    @Test
    public void testScreenHandsUrlToSystemAndBrowser() {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        screen.findViewById(R.id.btn_system).performClick();
        settle();
        DownloadManager dm = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        // The shadow DownloadManager lists the queued request, whose URI must be the screen's URL.
        try (Cursor queued = dm.query(new DownloadManager.Query())) {
            assertTrue(queued.moveToFirst());
            assertEquals(screen.TESTURL, queued.getString(queued.getColumnIndexOrThrow(DownloadManager.COLUMN_URI)));
        }
        screen.findViewById(R.id.btn_browser).performClick();
        settle();
        // The browser button starts a VIEW intent carrying the same URL.
        Intent browse = started(Intent.ACTION_VIEW);
        assertEquals(screen.TESTURL, browse.getDataString());
    }
}
