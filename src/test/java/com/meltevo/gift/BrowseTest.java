/*
 * Drives the search, more-hot-gifts, ranking and grab-gift screens under Robolectric and checks
 * what they list, how they page and which game page a tap opens. The helpers read a RecyclerView
 * through its adapter: count gives its size, rows binds a new holder for every position so rows
 * off screen can be read too, and text pulls a TextView's string. opensGame and toast run the main
 * looper before reading, because clicks, starts and toasts finish in posted tasks. Each test
 * builds its activity, polls the asynchronous replies with waitFor and calls settle before taps
 * that must not be swallowed.
 */
package com.meltevo.gift;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltevo.gift.view.activity.BagGiftActivity;
import com.meltevo.gift.view.activity.GameGiftActivity;
import com.meltevo.gift.view.activity.GiftRankActivity;
import com.meltevo.gift.view.activity.HotGiftMoreActivity;
import com.meltevo.gift.view.activity.SearchMiddleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5-8: search, more hot gifts, ranking, grab gifts. */
public class BrowseTest extends AppTestBase {

    private static int count(RecyclerView rv) {
        // Zero while no adapter is set, so waitFor conditions can be polled before the first reply
        // has arrived.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Each row of the list, bound by the list's own adapter and holder. */
    @SuppressWarnings("unchecked")
    private static List<View> rows(RecyclerView rv) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count(rv); i++) {
            // View type 0 is passed for every position, so this reads lists whose rows all share
            // one layout.
            RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
            // Binding a new holder rather than reading the laid-out children also covers positions
            // the list has not laid out; the grab-gift test compares these copies with the
            // recycled children.
            rv.getAdapter().bindViewHolder(h, i);
            rows.add(h.itemView);
        }
        return rows;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Taps the view and checks the game page it opens. ButterKnife takes one click per frame (a
     * static flag, set again by a posted task), so the looper runs after each click.
     */
    private static void opensGame(Activity from, View view, String game, String title) {
        view.performClick();
        // Idling runs the posted task that lets the next click through, and any start the click
        // posted, before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the start off the queue, so each call checks one start; a
        // tap that started nothing leaves intent null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(GameGiftActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(game, intent.getStringExtra("game"));
        assertEquals(title, intent.getStringExtra("title"));
    }

    /** Scrolls the list down to its end, as a user's swipe up would. */
    private static void swipeToEnd(RecyclerView rv) {
        rv.scrollBy(0, -1);
        // 100000 pixels is more than any list here holds, and the scroll stops at the last row, so
        // one call reaches the end however many rows are loaded.
        rv.scrollBy(0, 100000);
        // Runs the load-more work the scroll posted before the caller polls the new count.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        // Idling first lets a toast shown from a posted task become the latest one read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void search() {
        SearchMiddleActivity a = Robolectric.buildActivity(SearchMiddleActivity.class).setup().get();
        RecyclerView recommended = a.findViewById(R.id.rlv_search);
        // Eight recommended games; the refresh button swaps in another set, seen through a new
        // first game.
        waitFor(() -> count(recommended) == 8);
        assertEquals("剑侠奇缘", text(rows(recommended).get(0), R.id.tv_game_name));
        a.findViewById(R.id.layout_refresh).performClick();
        waitFor(() -> "梦幻西游记".equals(text(rows(recommended).get(0), R.id.tv_game_name)));

        EditText word = a.findViewById(R.id.et_header_search);
        // Set on the shadow because Robolectric's getCurrentFocus returns only what is set there.
        shadowOf(a).setCurrentFocus(word); // the user taps into the field
        a.btn_search.performClick();
        assertEquals("请输入您要搜索的关键字", toast());
        word.setText("无此游戏");
        a.btn_search.performClick();
        // Polled on ShadowToast directly, because this toast follows the server's reply rather
        // than the click.
        waitFor(() -> "没有搜索到数据.".equals(ShadowToast.getTextOfLatestToast()));
        word.setText("剑");
        a.btn_search.performClick();
        RecyclerView results = a.findViewById(R.id.rlv_searchs);
        // The word matches two games; once results show, the recommendation block ll_tuijian is
        // hidden.
        waitFor(() -> count(results) == 2);
        assertEquals(View.GONE, a.findViewById(R.id.ll_tuijian).getVisibility());
        assertEquals("剑侠奇缘", text(rows(results).get(0), R.id.tv_name));
        assertEquals("仙剑传说", text(rows(results).get(1), R.id.tv_name));
        // Lets the search button's click guard reset, so the tap on the result row is not
        // swallowed.
        settle();
        opensGame(a, results.getChildAt(1).findViewById(R.id.ll_btn), "2", "仙剑传说");
    }

    @Test
    public void moreHotGiftsPageUntilAnEmptyPage() {
        HotGiftMoreActivity a = Robolectric.buildActivity(HotGiftMoreActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.lrlv);
        // Pages bring 8, 8 and then 4 rows: 8, 16, 20.
        waitFor(() -> count(list) == 8);
        swipeToEnd(list);
        waitFor(() -> count(list) == 16);
        swipeToEnd(list);
        waitFor(() -> count(list) == 20);
        assertEquals("剑侠奇缘之节日礼包", text(rows(list).get(0), R.id.tv_gift_name));
        assertEquals("街头篮球王之VIP礼包", text(rows(list).get(19), R.id.tv_gift_name));
        // The first end-scroll after the empty page only finds the end; the toast comes from the
        // next one, and the count stays at 20.
        swipeToEnd(list); // page 4 is empty
        settle();
        swipeToEnd(list);
        assertEquals("没有更多数据了.", toast());
        assertEquals(20, count(list));
    }

    @Test
    public void rankingHasFourTabs() {
        GiftRankActivity a = Robolectric.buildActivity(GiftRankActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.rank_vp);
        TabLayout tabs = a.findViewById(R.id.rank_tab_layout);
        String[] titles = {"好玩游戏榜", "新游期待榜", "玩家好评榜", "权威排行榜"};
        String[] podium = {"王者荣光", "球球大冒险", "天龙八部手游", "剑侠奇缘"};
        // Rows under the podium in each tab; the top three are shown apart, so each list starts at
        // rank 4.
        int[] rest = {5, 3, 6, 4};
        for (int i = 0; i < 4; i++) {
            // Copied into an effectively final local so the lambdas can read it.
            int tab = i;
            tabs.getTabAt(tab).select();
            // page is null until the pager lays out the selected page, so both parts sit in the
            // polled condition.
            waitFor(() -> page(pager, tab) != null && count(page(pager, tab).findViewById(R.id.rlv)) == rest[tab]);
            assertEquals(titles[tab], tabs.getTabAt(tab).getText().toString());
            assertEquals(podium[tab], text(page(pager, tab), R.id.tv_game1));
            assertEquals("4", text(rows((RecyclerView) page(pager, tab).findViewById(R.id.rlv)).get(0), R.id.tv_rank_num));
        }
        tabs.getTabAt(0).select();
        waitFor(() -> page(pager, 0) != null);
        View first = page(pager, 0);
        // The first-place image opens game 13, and the first list row, rank 4, opens game 4.
        opensGame(a, first.findViewById(R.id.iv1), "13", "王者荣光");
        opensGame(a, ((RecyclerView) first.findViewById(R.id.rlv)).getChildAt(0).findViewById(R.id.btn_get), "4", "天龙八部手游");
    }

    /** The page at this position, once the pager has laid it out. */
    private static View page(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages lie side by side at left = position × width, so with a width of 1080 position
            // 2 is at 2160; matching on the left edge finds the page whatever order the pager
            // added its children in.
            if (pager.getChildAt(i).getLeft() == position * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        // Callers poll until this is no longer null.
        return null;
    }

    @Test
    public void grabGiftsMergedSortedThenExpiredOnce() {
        BagGiftActivity a = Robolectric.buildActivity(BagGiftActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.lmrlv);
        // the app itself loads more at once when, after the three replies, 1-5 rows show
        waitFor(() -> count(list) >= 30);
        settle();
        // 11 today + 6 yesterday + 13 earlier = 30 rows, in that order.
        String merged = "11111111111" + "222222" + "3333333333333"; // today, yesterday, earlier
        // Only the first 30 badges are compared, since more rows may already have loaded.
        assertEquals(merged, dates(list).substring(0, 30));
        swipeToEnd(list);
        // The end swipe adds the 4 expired gifts: 30 + 4 = 34.
        waitFor(() -> count(list) == 34);
        assertEquals(merged + "4444", dates(list));
        List<View> rows = rows(list);
        assertEquals("剑侠奇缘", text(rows.get(0), R.id.tv_game_name));
        assertEquals("剑侠奇缘", text(rows.get(30), R.id.tv_game_name));
        assertEquals("VIP礼包", text(rows.get(30), R.id.tv_gift1));
        // a reused row shows its game's gifts as a new row does (天龙八部手游 has two earlier ones)
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The fresh copy bound at the same adapter position is what a reused child must match.
            View fresh = rows.get(list.getChildAdapterPosition(row));
            assertEquals(text(row, R.id.tv_game_name), fresh.findViewById(R.id.tv_gift2).getVisibility(),
                    row.findViewById(R.id.tv_gift2).getVisibility());
        }
        swipeToEnd(list);
        // Three dots here, where the other lists end with one.
        assertEquals("没有更多数据了...", toast());
        settle();
        assertEquals(34, count(list));
        // The last laid-out child, the final expired row, opens game 9.
        opensGame(a, list.getChildAt(list.getChildCount() - 1).findViewById(R.id.btn_big), "9", "开心消消乐园");
    }

    /** The date badge of each row: 1 today, 2 yesterday, 3 earlier, 4 expired. */
    private static String dates(RecyclerView list) {
        // The array index plus one is the digit appended, so the order of these resources sets the
        // code letters.
        int[] badges = {R.drawable.today, R.drawable.yesterday, R.drawable.oldday1, R.drawable.gone};
        StringBuilder sb = new StringBuilder();
        for (View row : rows(list)) {
            // getCreatedFromResId gives the resource the drawable was loaded from; a row with none
            // of the four adds no digit, which shortens the string and fails the equality checks.
            int res = shadowOf(((ImageView) row.findViewById(R.id.iv_date)).getDrawable()).getCreatedFromResId();
            for (int d = 0; d < 4; d++) {
                if (badges[d] == res) {
                    sb.append(d + 1);
                }
            }
        }
        return sb.toString();
    }
}
