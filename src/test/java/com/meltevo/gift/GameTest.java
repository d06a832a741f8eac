/*
 * Covers the category tab, a category's game list, a game page, a gift's detail and the search
 * detail screen, each built with Robolectric against the test server. The tests poll for the
 * asynchronous replies with waitFor, tap through click, which also settles, and read texts,
 * clipboard, popup, toast and Glide's request to check what the user sees and which pages open.
 * Before every test the current user and the last share are cleared, so follow and book actions
 * first go to the login page and share checks read only this test's share.
 */
package com.meltevo.gift;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltevo.gift.holder.AllTypeHolder;
import com.meltevo.gift.model.bean.type.TypeBeanData;
import com.meltevo.gift.model.bean.type.TypeBeanDataGamelist;
import com.meltevo.gift.view.activity.GameGiftActivity;
import com.meltevo.gift.view.activity.GiftDetailActivity;
import com.meltevo.gift.view.activity.LoginActivity;
import com.meltevo.gift.view.activity.SearchActivity;
import com.meltevo.gift.view.activity.SearchMiddleActivity;
import com.meltevo.gift.view.activity.TypeGiftActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9, 10, 11 and 25: categories, a game's page, a gift's detail and the search detail screen. */
public class GameTest extends AppTestBase {

    @Before
    public void guest() {
        ConstantFlag.getInstance().setCurrentUser(null);
        // Cleared so share assertions cannot read an earlier test's share.
        ShareAction.last = null;
    }

    @Test
    public void categories() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_classify).performClick();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.lv_game_type);
        // The adapter comes with the reply; children come once the list lays them out.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(5, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("角色扮演", text(row, R.id.tv_type_name));
        assertEquals("剑侠奇缘", text(row, R.id.tv1_game_name));
        assertEquals("共有礼包:3种", text(row, R.id.tv1_all));
        assertEquals("今日更新:1种", text(row, R.id.tv1_today));
        assertEquals("仙剑传说", text(row, R.id.tv2_game_name));
        // the server sends genre_icon; the row reads it and hands its URL to the image loader
        assertEquals(server.baseUrl() + "img/img.example/genre/rpg_icon.png", glideUrl(row.findViewById(R.id.type_icon)));

        click(row.findViewById(R.id.rl_game_2));
        // The row's second game is game 2.
        assertEquals("2", shadowOf(main).getNextStartedActivity().getStringExtra("game"));
        click(row.findViewById(R.id.type_more));
        TypeGiftActivity games = next(main, TypeGiftActivity.class);
        assertEquals("角色扮演", text(games, R.id.tv_header_title));
        RecyclerView rlv = (RecyclerView) games.findViewById(R.id.rlv);
        waitFor(() -> rlv.getChildCount() > 0);
        assertEquals(8, rlv.getAdapter().getItemCount());
        // The first game of the category has one gift updated today.
        assertEquals("今日更新 : 1种礼包", text(rlv.getChildAt(0), R.id.tv_today));
        click(rlv.getChildAt(0).findViewById(R.id.btn_check));
        assertEquals("1", shadowOf(games).getNextStartedActivity().getStringExtra("game"));
    }

    /** A category row reused after a genre with no games, or with one, shows and opens both games again. */
    @Test
    public void reusedCategoryRowShowsAndOpensBothGames() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_classify).performClick();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.lv_game_type);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // The holder keeps the row's data in the type_more tag under tag_third, which gives the
        // real genre here.
        AllTypeHolder holder = (AllTypeHolder) list.getChildViewHolder(list.getChildAt(0));
        View row = holder.itemView;
        TypeBeanData rpg = (TypeBeanData) row.findViewById(R.id.type_more).getTag(R.id.tag_third);
        TypeBeanData none = new TypeBeanData(), one = new TypeBeanData();
        none.setGamelist(new TypeBeanDataGamelist[0]);
        one.setGamelist(new TypeBeanDataGamelist[]{rpg.getGamelist()[0]});
        for (TypeBeanData other : new TypeBeanData[]{none, one}) {
            // Primes the holder with no games, or one, before the adapter rebinds it with its own
            // two-game genre.
            holder.setDatas(Collections.singletonList(other), 0);
            list.getAdapter().bindViewHolder(holder, 0);
            // The rebind must show both slots again and set their click listeners.
            assertEquals(View.VISIBLE, row.findViewById(R.id.rl_game_1).getVisibility());
            assertEquals(View.VISIBLE, row.findViewById(R.id.rl_game_2).getVisibility());
            click(row.findViewById(R.id.rl_game_2));
            assertEquals("2", shadowOf(main).getNextStartedActivity().getStringExtra("game"));
        }
    }

    /** The categories can't be had (no server): the loading dialog still goes away. */
    @Test
    public void categoriesFailureEndsLoading() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Stopped after the first load, so only the category request fails.
        server.stop();
        main.findViewById(R.id.main_tab_classify).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The message is read through the ProgressDialog shadow.
        assertEquals("获取数据中...", ((ShadowProgressDialog) Shadow.extract(loading)).getMessage());
        waitFor(() -> !loading.isShowing());
    }

    /** Each scroll to the end appends the next page; the empty page ends paging and later scrolls say so. */
    @Test
    public void typeGamesPageUntilAnEmptyPage() {
        TypeGiftActivity games = Robolectric.buildActivity(TypeGiftActivity.class,
                new Intent().putExtra("type", "1").putExtra("title", "角色扮演")).setup().get();
        RecyclerView rlv = (RecyclerView) games.findViewById(R.id.rlv);
        waitFor(() -> rlv.getAdapter() != null && rlv.getAdapter().getItemCount() == 8);
        scrollToEnd(rlv);
        // Pages of 8 and 3: 11 rows.
        waitFor(() -> rlv.getAdapter().getItemCount() == 11);
        scrollToEnd(rlv);
        settle();
        // The empty page itself brings no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        scrollToEnd(rlv);
        assertEquals("没有更多数据了.", ShadowToast.getTextOfLatestToast());
        // Later scrolls say so and add nothing.
        assertEquals(11, rlv.getAdapter().getItemCount());
    }

    @Test
    public void gamePage() throws Exception {
        ActivityController<GameGiftActivity> c = Robolectric.buildActivity(GameGiftActivity.class,
                new Intent().putExtra("game", "1")).setup();
        GameGiftActivity game = c.get();
        RecyclerView gifts = (RecyclerView) game.findViewById(R.id.lv_game_gift_list);
        waitFor(() -> gifts.getChildCount() > 0);
        assertEquals("剑侠奇缘", text(game, R.id.tv_gameGift_gameName));
        assertEquals(server.baseUrl() + "img/images.example/icon/game_1.png", glideUrl(game.findViewById(R.id.iv_gameGift_gameIcon)));
        assertEquals("今日更新 : 1 种礼包", text(game, R.id.tv_gameGift_today_update));
        assertEquals("共有礼包 : 3 种礼包", text(game, R.id.tv_gameGift_total_number));
        assertEquals(3, gifts.getAdapter().getItemCount());
        View row = gifts.getChildAt(0);
        assertEquals("节日礼包", text(row, R.id.name));
        assertEquals("剩余礼包:85%", text(row, R.id.less)); // 6 of 7 codes left
        click(row.findViewById(R.id.btn_get));
        assertEquals("101", shadowOf(game).getNextStartedActivity().getStringExtra("gift"));

        // As a guest the follow button opens the login page.
        click(game.findViewById(R.id.tv_gameGift_attention_btn));
        logIn(next(game, LoginActivity.class));
        // Resuming makes the page read the new user's follow state.
        c.pause().resume();
        TextView follow = (TextView) game.findViewById(R.id.tv_gameGift_attention_btn);
        waitFor(() -> "已关注".equals(follow.getText().toString()));
        click(follow);
        // Each tap toggles the follow, then back.
        waitFor(() -> "关注".equals(follow.getText().toString()));
        click(follow);
        waitFor(() -> "已关注".equals(follow.getText().toString()));
    }

    @Test
    public void giftDetail() throws Exception {
        ActivityController<GiftDetailActivity> c = Robolectric.buildActivity(GiftDetailActivity.class,
                new Intent().putExtra("gift", "301").putExtra("title", "神魔大陆")).setup();
        GiftDetailActivity gift = c.get();
        // The title fills in with the reply, so an empty title means not loaded yet.
        waitFor(() -> !text(gift, R.id.tv_gift_detail_title).isEmpty());
        assertEquals("VIP礼包", text(gift, R.id.tv_gift_detail_title));
        assertEquals("VIP体验卡(3天)、钻石x50、复活石x5", text(gift, R.id.tv_gift_detail));
        assertTrue(text(gift, R.id.tv_gift_method).startsWith("进入游戏后点击[福利]"));
        assertTrue(text(gift, R.id.tv_gift_detail_info).endsWith("剩余:50%"));

        // A guest booking goes to the login page first.
        click(gift.findViewById(R.id.btn_book_gift));
        logIn(next(gift, LoginActivity.class));
        c.pause().resume();
        settle();
        click(gift.findViewById(R.id.btn_book_gift));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The dialog's root view is found through one of its views.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.tv_code_card).getRootView();
        assertEquals("G7JG-8BQH", text(dialog, R.id.tv_code_card));
        click(dialog.findViewById(R.id.btn_copy));
        assertEquals("G7JG-8BQH", clipboard());
        click(dialog.findViewById(R.id.active)); // "下载游戏" hands the game's url to the browser
        assertEquals(server.baseUrl() + "apk/3.apk", shadowOf(gift).getNextStartedActivity().getDataString());
        c.pause().resume();
        // After the resume the button reads 淘  号 with two spaces, and the share left drops to 0%.
        waitFor(() -> "淘  号".equals(text(gift, R.id.btn_book_gift)));
        assertTrue(text(gift, R.id.tv_gift_detail_info).endsWith("剩余:0%"));
        settle(); // its follow state comes next

        TextView follow = (TextView) gift.findViewById(R.id.tv_btn_attention);
        click(follow);
        waitFor(() -> "已关注".equals(follow.getText().toString()));
        click(gift.findViewById(R.id.btn_about));
        assertEquals("3", shadowOf(gift).getNextStartedActivity().getStringExtra("game"));

        click(gift.findViewById(R.id.btn_share));
        // The share popup's button shares through the WEIXIN platform with the gift title and
        // share page.
        click(shareButton(R.id.btn_share_wx));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last.getPlatform());
        assertEquals("神魔大陆之VIP礼包", ShareAction.last.getTitle());
        assertEquals(server.baseUrl() + "share.html", ShareAction.last.getTargetUrl());
        click(gift.findViewById(R.id.btn_share));
        click(shareButton(R.id.btn_share_copy));
        // The copy button puts the share URL on the clipboard.
        assertEquals(server.baseUrl() + "share.html", clipboard());

        click(gift.findViewById(R.id.btn_group));
        // Only the scheme and path prefix of the group URI are checked.
        assertTrue(shadowOf(gift).getNextStartedActivity().getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
    }

    /** A gift's remaining share is the whole percent left, rounded down, the same on the game page and the detail. */
    @Test
    public void remainingShareIsRoundedDown() {
        GameGiftActivity game = Robolectric.buildActivity(GameGiftActivity.class, new Intent().putExtra("game", "3")).setup().get();
        RecyclerView gifts = (RecyclerView) game.findViewById(R.id.lv_game_gift_list);
        waitFor(() -> gifts.getChildCount() == 2);
        assertEquals("剩余礼包:50%", text(gifts.getChildAt(0), R.id.less)); // 1 of 2 left
        // 7 of 8 is 87.5%, shown as 87%; 6 of 7 on the first game's page likewise gives 85.
        assertEquals("剩余礼包:87%", text(gifts.getChildAt(1), R.id.less)); // 7 of 8 left
        GiftDetailActivity gift = Robolectric.buildActivity(GiftDetailActivity.class, new Intent().putExtra("gift", "302")).setup().get();
        // The detail of gift 302 shows the same 87%.
        waitFor(() -> text(gift, R.id.tv_gift_detail_info).endsWith("剩余:87%"));
    }

    /** A failure reply carries no data; each screen shows the server's message. */
    @Test
    public void failureRepliesShowTheServersMessage() {
        // Ids the server does not know; each screen shows the server's message as a toast.
        Robolectric.buildActivity(GameGiftActivity.class, new Intent().putExtra("game", "99")).setup();
        toast("游戏不存在");
        Robolectric.buildActivity(GiftDetailActivity.class, new Intent().putExtra("gift", "9999")).setup();
        toast("礼包不存在");
        Robolectric.buildActivity(TypeGiftActivity.class, new Intent().putExtra("type", "99")).setup();
        toast("分类不存在");
        // The category request is made to fail, which gives the generic busy message.
        server.setFailing("gamelistalltype");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_classify).performClick();
        toast("服务器繁忙,请稍后再试");
    }

    // A slide's "?search=剑" opens SearchActivity, which hands the word on to the game search.
    @Test
    public void searchDetail() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("search", "剑")).setup().get();
        EditText box = (EditText) search.findViewById(R.id.et_header_search);
        assertEquals("剑", box.getText().toString());
        // SearchActivity starts SearchMiddleActivity at once, passing the word.
        Intent middle = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchMiddleActivity.class.getName(), middle.getComponent().getClassName());
        // Only created here, so the focus can be set on the shadow before the later lifecycle
        // steps.
        ActivityController<SearchMiddleActivity> c = Robolectric.buildActivity(SearchMiddleActivity.class, middle).create();
        SearchMiddleActivity found = c.get();
        EditText word = (EditText) found.findViewById(R.id.et_header_search);
        assertEquals("剑", word.getText().toString());
        assertTrue(word.isFocused());
        shadowOf(found).setCurrentFocus(word); // Robolectric's getCurrentFocus() reads only this
        c.start().resume().visible();
        RecyclerView results = (RecyclerView) found.findViewById(R.id.rlv_searchs);
        // The word matches two games.
        waitFor(() -> results.getChildCount() == 2);
        assertEquals("仙剑传说", text(results.getChildAt(1), R.id.tv_name));
        click(results.getChildAt(1).findViewById(R.id.ll_btn));
        assertEquals("2", shadowOf(found).getNextStartedActivity().getStringExtra("game"));

        // Two spaces count as no word.
        box.setText("  ");
        click(search.findViewById(R.id.btn_header_search));
        // This message is looked for among the window's visible texts, not as a toast.
        assertTrue(shows(search.getWindow().getDecorView(), "请输入要搜索的内容."));
    }

    // ---- helpers

    private static void click(View v) {
        // performClick returns true only when a click listener was set, so a missing listener
        // fails here.
        assertTrue(v.performClick());
        settle();
    }

    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void scrollToEnd(RecyclerView rv) {
        rv.scrollBy(0, -1);
        rv.scrollBy(0, 100000);
        settle();
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; nothing copied makes this throw.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static View shareButton(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup must be showing before its buttons are read.
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    /** The URL of the image request Glide keeps on the view, or null when none was made. */
    private static Object glideUrl(View image) throws Exception {
        Object request = ((ImageView) image).getTag();
        if (request == null) {
            return null;
        }
        // The request's field named model is read by reflection and holds what was passed for
        // loading.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    private static boolean shows(View v, String s) {
        // isShown also needs every parent visible, so texts in hidden parts are not matched.
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return true;
        }
        // Searched depth first; the first match ends the walk.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), s)) {
                    return true;
                }
            }
        }
        return false;
    }
}
