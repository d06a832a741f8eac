/*
 * Exercises the mine tab of MainActivity, which is opened directly through a "page" extra of 3.
 * Each test starts as a guest and calls login() when it needs the demo user. book() takes gift
 * codes through GiftDetailActivity, so the card box and the home box count can be checked
 * afterwards. Every tap settles the looper, so replies and posted work have finished before the
 * next assertion. row() scrolls by adapter position, so rows beyond the screen can still be read.
 */
package com.meltevo.gift;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltevo.gift.view.activity.GameDownloadActivity;
import com.meltevo.gift.view.activity.GameGiftActivity;
import com.meltevo.gift.view.activity.GiftDetailActivity;
import com.meltevo.gift.view.activity.LoginActivity;
import com.meltevo.gift.view.activity.RegisterActivity;
import com.meltevo.gift.view.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab of MainActivity: guest and user header, followed games, card box, avatar, links. */
public class MineTest extends AppTestBase {

    /**
     * Runs before every test, so no test inherits a user from another; the tests that need one
     * call login().
     */
    @Before
    public void guest() {
        ConstantFlag.getInstance().setCurrentUser(null);
    }

    private static void login() {
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
    }

    /** Takes a code of the gift through its detail screen's "book" button. */
    private static void book(String cardid) {
        // Each call builds its own detail screen for the given gift id and settles it so the gift
        // is loaded before its book button is clicked.
        GiftDetailActivity detail = Robolectric.buildActivity(GiftDetailActivity.class,
                new Intent().putExtra("gift", cardid)).setup().get();
        settle();
        tap(detail.findViewById(R.id.btn_book_gift));
    }

    private static MainActivity mine() {
        // The tests rely on "page" 3 opening straight onto the mine tab; settle lets its lists
        // load before the activity is returned.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("page", 3)).setup().get();
        settle();
        return main;
    }

    /** Clicks and lets the reply and the posted work run (ButterKnife re-enables clicks by a post). */
    private static void tap(View view) {
        // Unlike the home tests' tap, this returns nothing; callers check the started screen with
        // next().
        view.performClick();
        settle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static View row(Activity main, int list, int position) {
        RecyclerView rv = main.findViewById(list);
        // Scrolling and settling first make the holder exist; findViewHolderForAdapterPosition
        // returns null for a position that is not laid out, and .itemView would then throw.
        rv.scrollToPosition(position);
        settle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(Activity main, int list) {
        // No null check, so the list must already have an adapter; mine() settles first for this
        // reason.
        return ((RecyclerView) main.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void guestSeesLoginHintsAndRefreshesRecommendations() {
        MainActivity main = mine();
        View root = main.getWindow().getDecorView();
        assertEquals("游客", text(root, R.id.me_tv_user_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.me_btn_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.me_btn_account_setting).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tr1).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tr2).getVisibility());
        // A guest's avatar click opens no dialog; the avatar test shows the dialog a logged-in
        // user gets.
        tap(main.findViewById(R.id.me_iv_user_icon));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        assertEquals(8, rows(main, R.id.recycler_hot_recommended));
        assertEquals("剑侠奇缘", text(row(main, R.id.recycler_hot_recommended, 0), R.id.tv_game_name));
        tap(main.findViewById(R.id.layout_refresh));
        // After the refresh, the first row shows the next page of recommended games.
        assertEquals("梦幻西游记", text(row(main, R.id.recycler_hot_recommended, 0), R.id.tv_game_name));

        tap(main.findViewById(R.id.tv_vp_login1));
        next(main, LoginActivity.class);
        tap(main.findViewById(R.id.tv_vp_login2));
        next(main, LoginActivity.class);
        tap(main.findViewById(R.id.me_btn_login));
        next(main, LoginActivity.class);
    }

    @Test
    public void failedRecommendationsShowTheServersMessage() {
        // Set before mine() so the very first recommendation load fails and the server's message
        // is toasted.
        server.setFailing("recommendlist");
        mine();
        waitFor(() -> "服务器繁忙,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void userSeesFollowedGamesUnfollowsAndOpensOne() {
        login();
        MainActivity main = mine();
        assertEquals("demo", text(main.getWindow().getDecorView(), R.id.me_tv_user_name));
        assertEquals(R.mipmap.icon_profile_image,
                shadowOf(((ImageView) main.findViewById(R.id.me_iv_user_icon)).getDrawable()).getCreatedFromResId());
        // The red dot counts followed games: 3 games fill 5 rows, because a game can be followed
        // by its own server rows, as with row 2 here.
        assertEquals("3", text(main.getWindow().getDecorView(), R.id.me_tv_red_dot));
        assertEquals(5, rows(main, R.id.rlv1));
        assertEquals("今日有礼包更新", text(row(main, R.id.rlv1, 0), R.id.tv_attention));
        assertEquals("今日有新服", text(row(main, R.id.rlv1, 2), R.id.tv_attention));
        assertEquals("区服 : 双线12区", text(row(main, R.id.rlv1, 2), R.id.tv_server));
        assertEquals("剑侠奇缘", text(row(main, R.id.rlv1, 3), R.id.tv_name));
        assertEquals("已关注", text(row(main, R.id.rlv1, 3), R.id.tv_attention));

        // Deleting the first game also removes its server row, so 5 rows become 3 while the red
        // dot goes from 3 to 2.
        tap(row(main, R.id.rlv1, 0).findViewById(R.id.tv_btn_delete));
        assertEquals(3, rows(main, R.id.rlv1));
        assertEquals("2", text(main.getWindow().getDecorView(), R.id.me_tv_red_dot));
        assertEquals("仙剑传说", text(row(main, R.id.rlv1, 0), R.id.tv_name));

        // After the delete, 仙剑传说 is first, and its icon opens game 2.
        tap(row(main, R.id.rlv1, 0).findViewById(R.id.mine_item_game_icon));
        GameGiftActivity game = next(main, GameGiftActivity.class);
        assertEquals("2", game.getIntent().getStringExtra("game"));
    }

    /** A followed row reused for a game row shows that game's label, no server rows and its download button. */
    @Test
    public void reusedFollowedRowShowsItsOwnItem() {
        login();
        GameGiftActivity game = Robolectric.buildActivity(GameGiftActivity.class,
                new Intent().putExtra("game", "19")).setup().get();
        settle();
        // The tap follows game 19 from its game screen, adding it as the last followed row.
        tap(game.findViewById(R.id.tv_gameGift_attention_btn)); // 足球经理 has no download
        MainActivity main = mine();
        RecyclerView rv = main.findViewById(R.id.rlv1);
        int last = rows(main, R.id.rlv1) - 1;
        assertEquals("足球经理", text(row(main, R.id.rlv1, last), R.id.tv_name));
        for (int from : new int[]{2, last}) { // the server row of 仙剑传说, then 足球经理
            RecyclerView.ViewHolder h = rv.getChildViewHolder(row(main, R.id.rlv1, from));
            // Binding position 3 into a holder that last showed a server row, or the row without a
            // download, checks that the bind resets every field instead of keeping the previous
            // item's state.
            rv.getAdapter().bindViewHolder(h, 3); // 剑侠奇缘's game row
            assertEquals("已关注", text(h.itemView, R.id.tv_attention));
            assertEquals(View.GONE, h.itemView.findViewById(R.id.tv_server).getVisibility());
            assertEquals(View.GONE, h.itemView.findViewById(R.id.tv_plate).getVisibility());
            assertEquals(View.VISIBLE, h.itemView.findViewById(R.id.btn_download).getVisibility());
            assertEquals("下载", text(h.itemView, R.id.btn_download));
        }
    }

    @Test
    public void userCopiesAndDeletesCodesInTheCardBox() {
        login();
        // Two codes are booked, so the card box has two rows before the delete.
        book("101");
        book("201");
        MainActivity main = mine();
        tap(main.findViewById(R.id.me_rl_btn_save_number_box));
        assertEquals(2, rows(main, R.id.rlv));
        View first = row(main, R.id.rlv, 0);
        assertEquals("仙剑传说独家礼包", text(first, R.id.tv_name));
        assertEquals("礼包码:CW3H-XWX8", text(first, R.id.tv_cdkey));

        // The clipboard holds the bare code, without the "礼包码:" label shown in the row.
        tap(first.findViewById(R.id.btn_copy));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CW3H-XWX8", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("礼包码已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        tap(first.findViewById(R.id.tv_btn_delete));
        assertEquals(1, rows(main, R.id.rlv));
        assertEquals("礼包码:QZSB-F8DR", text(row(main, R.id.rlv, 0), R.id.tv_cdkey));

        // A fresh home page shows 1 after the delete, so deleting from the card box also lowers
        // the stored box count.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertEquals("1", text(home.getWindow().getDecorView(), R.id.tv_gift_count));
    }

    @Test
    public void newUserHasEmptyListsAndDeletingTheLastCodeZeroesTheCount() {
        // Registration creates a user with no followed games; waitFor holds until the register
        // screen finishes.
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) reg.findViewById(R.id.et_username)).setText("newbie");
        ((EditText) reg.findViewById(R.id.et_password)).setText("abc123");
        ((EditText) reg.findViewById(R.id.et_re_password)).setText("abc123");
        tap(reg.findViewById(R.id.btn_register));
        waitFor(reg::isFinishing);
        book("201");
        MainActivity main = mine();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_game).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.me_tv_red_dot).getVisibility());
        tap(main.findViewById(R.id.me_rl_btn_save_number_box));
        // Deleting the only code empties the box, shows tv_no_gift, and makes a fresh home page
        // read 0.
        tap(row(main, R.id.rlv, 0).findViewById(R.id.tv_btn_delete));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_gift).getVisibility());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertEquals("0", text(home.getWindow().getDecorView(), R.id.tv_gift_count));
    }

    @Test
    public void userPicksAnAvatarThatIsSavedAndShownNextTime() throws Exception {
        login();
        MainActivity main = mine();
        tap(main.findViewById(R.id.me_iv_user_icon));
        // The first dialog item starts an ACTION_PICK for a result instead of a plain start.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File photo = new File(Environment.getExternalStorageDirectory(), "photo.png");
        // Writes an 80x80 PNG to external storage as the image the picker returns.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(photo);
        // Delivers the picked file's URI as a successful result, which replaces the default mipmap
        // icon.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertNotEquals(R.mipmap.icon_profile_image,
                shadowOf(((ImageView) main.findViewById(R.id.me_iv_user_icon)).getDrawable()).getCreatedFromResId());

        // The saved file name includes demo, the user name shown for this login above.
        File saved = new File(Environment.getExternalStorageDirectory(), "pic_chuyougift/demoicon.png");
        assertTrue(saved.exists());
        // A second mine() builds a fresh activity, so the icon there must come from the saved
        // file, as getCreatedFromPath confirms.
        ImageView icon = mine().findViewById(R.id.me_iv_user_icon);
        assertEquals(saved.getAbsolutePath(),
                shadowOf(((BitmapDrawable) icon.getDrawable()).getBitmap()).getCreatedFromPath());
    }

    @Test
    public void settingAndDownloadButtonsOpenTheirScreens() {
        login();
        MainActivity main = mine();
        // Settings and download are visible only to a logged-in user; the guest test shows the
        // settings button as GONE.
        tap(main.findViewById(R.id.me_btn_account_setting));
        next(main, SettingActivity.class);
        tap(main.findViewById(R.id.ibtn_download));
        next(main, GameDownloadActivity.class);
    }
}
