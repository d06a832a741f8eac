/*
 * Drives the home tab of MainActivity under Robolectric: it builds the activity, waits for the
 * lists to fill from the test server, then checks texts and clicks through, comparing the intent
 * each click starts against a screen class and extras. The helpers rows, row, text and tap all
 * read the field main, so each test assigns it before using any of them. State that shapes the
 * page (the logged-in user, the "box_num" preference, a failing server endpoint) is set before the
 * activity is built or before the click that triggers the request.
 */
package com.meltevo.gift;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meltevo.gift.model.bean.Gift.GiftDatapic;
import com.meltevo.gift.view.activity.BagGiftActivity;
import com.meltevo.gift.view.activity.GameGiftActivity;
import com.meltevo.gift.view.activity.GiftDetailActivity;
import com.meltevo.gift.view.activity.GiftRankActivity;
import com.meltevo.gift.view.activity.HotGiftMoreActivity;
import com.meltevo.gift.view.activity.LoginActivity;
import com.meltevo.gift.view.activity.SearchMiddleActivity;
import com.meltevo.gift.view.fragment.ClassifyFragment;
import com.meltevo.gift.view.fragment.MineFragment;
import com.selrevel.framework.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the home tab (GiftFragment in MainActivity). */
public class HomeTest extends AppTestBase {

    private MainActivity main;

    /**
     * Returns 0 instead of failing while no adapter is attached yet, so it can be polled inside
     * waitFor before the first reply arrives.
     */
    private int rows(int id) {
        RecyclerView rv = main.findViewById(id);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /**
     * getChildAt indexes laid-out children, not adapter positions, so it matches a data position
     * only while the list is unscrolled and that row is laid out; the first test checks for six
     * laid-out hot-gift children for this reason.
     */
    private View row(int list, int position) {
        return ((RecyclerView) main.findViewById(list)).getChildAt(position);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Clicks the view and returns the intent it started. */
    private Intent tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        // getNextStartedActivity removes the intent it returns, so each started intent is seen
        // once; it is null when the click started nothing, and opens would then fail with a
        // NullPointerException.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The intent starts the screen with these extras (key, value, key, value...). */
    private static void opens(Intent intent, Class<?> screen, String... extras) {
        // An implicit intent has no component and fails here, so every checked link must name its
        // screen class.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Extras come in key, value pairs. opens(i, X, "game", "1") checks getStringExtra("game")
        // equals "1"; an odd count runs past the end of the array.
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i + 1], intent.getStringExtra(extras[i]));
        }
    }

    @Test
    public void homeTabForALoggedInUser() {
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
        // Stored before MainActivity is built so the home page reads 3 into tv_gift_count on
        // startup.
        SharedPreferencesUtils.putInteger(RuntimeEnvironment.getApplication(), "box_num", 3);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both lists load asynchronously; 8 recommended games and 6 hot gifts mean both replies
        // have been bound.
        waitFor(() -> rows(R.id.recycler_hot_recommended) == 8 && rows(R.id.recycler_gift) == 6);
        View home = main.getWindow().getDecorView();
        // all six hot gifts are laid out in the page, under the followed strip too
        waitFor(() -> rows(R.id.rlv_attention) == 2);
        assertEquals(6, ((RecyclerView) main.findViewById(R.id.recycler_gift)).getChildCount());

        // slides: the first names game 1 in its link and opens that game's page
        ViewPager slides = main.findViewById(R.id.vp_auto);
        assertEquals(3, slides.getAdapter().getCount());
        opens(tap(slides.getChildAt(0)), GameGiftActivity.class, "game", "1", "title", "剑侠奇缘");
        // hot gifts: the first six (shown last first), each opens its gift's detail
        assertEquals("剑侠奇缘之独家礼包", text(row(R.id.recycler_gift, 0), R.id.tv_gift_name));
        opens(tap(row(R.id.recycler_gift, 0).findViewById(R.id.ll_btn)), GiftDetailActivity.class,
                "gift", "102", "title", "剑侠奇缘");
        // top three
        assertEquals("天龙八部手游", text(home, R.id.tv_rank_name_1));
        assertEquals("剑侠奇缘", text(home, R.id.tv_rank_name_2));
        assertEquals("王者荣光", text(home, R.id.tv_rank_name_3));
        opens(tap(main.findViewById(R.id.btn_button_1)), GiftDetailActivity.class, "gift", "401", "title", "天龙八部手游");
        opens(tap(main.findViewById(R.id.btn_button_3)), GiftDetailActivity.class, "gift", "1301", "title", "王者荣光");
        // recommended games, then "换一批" replaces them with the next page
        assertEquals("剑侠奇缘", text(row(R.id.recycler_hot_recommended, 0), R.id.tv_game_name));
        // The refresh opens no screen, so the returned intent is ignored.
        tap(main.findViewById(R.id.layout_refresh));
        // The new page arrives asynchronously, so the test waits for its first name rather than
        // asserting right away; the row count stays 8 afterwards.
        waitFor(() -> "梦幻西游记".equals(text(row(R.id.recycler_hot_recommended, 0), R.id.tv_game_name)));
        assertEquals(8, rows(R.id.recycler_hot_recommended));
        opens(tap(row(R.id.recycler_hot_recommended, 0).findViewById(R.id.ll_item)), GameGiftActivity.class,
                "game", "5", "title", "梦幻西游记");
        // followed games 1 and 2
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_attationgift).getVisibility());
        assertEquals(2, rows(R.id.rlv_attention));
        assertEquals("仙剑传说", text(row(R.id.rlv_attention, 1), R.id.tv_game_name));
        opens(tap(row(R.id.rlv_attention, 1).findViewById(R.id.ll_item_attantion)), GameGiftActivity.class,
                "game", "2", "title", "仙剑传说");
        // gift-box count
        assertEquals("3", text(home, R.id.tv_gift_count));
        // links
        opens(tap(main.findViewById(R.id.iv_btn_search)), SearchMiddleActivity.class);
        opens(tap(main.findViewById(R.id.et_game_search)), SearchMiddleActivity.class);
        opens(tap(main.findViewById(R.id.tv_gift_bag)), BagGiftActivity.class);
        opens(tap(main.findViewById(R.id.tv_ranking_list)), GiftRankActivity.class);
        opens(tap(main.findViewById(R.id.layout_more_gift_ranking)), GiftRankActivity.class);
        opens(tap(main.findViewById(R.id.layout_more_gift)), HotGiftMoreActivity.class);
        tap(main.findViewById(R.id.tv_gift_all)); // "全部礼包": the categories tab
        // Lets the tab switch and its fragment transaction finish before the checked tab and the
        // shown fragment are read.
        settle();
        assertTrue(main.tab_classify_page.isChecked());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof ClassifyFragment);
        // Returns to the home tab first, because layout_gift is looked up on the home page.
        tap(main.findViewById(R.id.main_tab_gift));
        settle();
        tap(main.findViewById(R.id.layout_gift));
        settle();
        assertTrue(main.tab_mine_page.isChecked());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof MineFragment);
    }

    /** "换一批" answered with a failure and no data shows the server's message and keeps the grid. */
    @Test
    public void failedRecommendationsShowTheServersMessage() {
        // No logIn here, so the page starts without a user set by this test.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> rows(R.id.recycler_hot_recommended) == 8);
        // Only the refresh request fails; the first load above has already succeeded with 8 rows.
        server.setFailing("recommendlist");
        tap(main.findViewById(R.id.layout_refresh));
        waitFor(() -> "服务器繁忙,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // The failed refresh leaves the earlier 8 rows in place instead of clearing the grid.
        assertEquals(8, rows(R.id.recycler_hot_recommended));
    }

    @Test
    public void guestHasNoFollowedStripAndTheBoxCountIsCappedAndReread() {
        // A null current user makes the home page act for a guest: no followed strip and a box
        // count of 0.
        ConstantFlag.getInstance().setCurrentUser(null);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        main = c.get();
        waitFor(() -> rows(R.id.recycler_gift) == 6);
        assertEquals(View.GONE, main.findViewById(R.id.ll_attationgift).getVisibility());
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_gift_count)).getText().toString());
        // Written after startup, so the shown count stays "0" until the page reads the preference
        // again.
        SharedPreferencesUtils.putInteger(main, "box_num", 150);
        // Pause and resume make the page re-read box_num; 150 is shown as "99", the cap.
        c.pause().resume();
        assertEquals("99", ((TextView) main.findViewById(R.id.tv_gift_count)).getText().toString());
    }

    @Test
    public void slideLinkFormat() {
        GiftDatapic pic = new GiftDatapic();
        // Leading and trailing spaces are dropped; the part before the first "/" becomes the
        // package and the rest up to "?" the class. Query pairs fill key1/value1 and key2/value2
        // in order, so the third pair x=1 is ignored, and the value is URL-decoded, with "+"
        // becoming a space.
        pic.setUrl(" com.meltevo.gift/view.activity.GiftDetailActivity?gift=101&title=%E5%89%91+%E4%BE%A0&x=1 ");
        pic.parseUrl();
        assertEquals("com.meltevo.gift", pic.getPackageName());
        assertEquals("view.activity.GiftDetailActivity", pic.getClassName());
        assertEquals("gift", pic.getKey1());
        assertEquals("101", pic.getValue1());
        assertEquals("title", pic.getKey2());
        assertEquals("剑 侠", pic.getValue2());
        // no query: no extras; a pair without a key is skipped
        pic.setUrl("com.meltevo.gift/view.activity.GiftRankActivity");
        pic.parseUrl();
        assertEquals("view.activity.GiftRankActivity", pic.getClassName());
        assertNull(pic.getKey1());
        // The pair "=1" has an empty key and is skipped, so game fills key1 and key2 stays null.
        pic.setUrl("com.meltevo.gift/view.activity.GameGiftActivity?=1&game=3");
        pic.parseUrl();
        assertEquals("game", pic.getKey1());
        assertNull(pic.getKey2());
    }
}
