/*
 * Checks three app-wide flows under Robolectric: first and later starts through the splash, a
 * bottom tab on another screen that leads back into MainActivity, and the no-network dialog in
 * whichever screen is visible. next(), inherited from AppTestBase, asserts which activity a screen
 * started. The connectivity test acts only through setConnected(), so whatever in the app listens
 * for the connectivity broadcast decides what appears.
 */
package com.meltevo.gift;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.RadioButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.meltevo.gift.view.activity.AboutUsActivity;
import com.meltevo.gift.view.fragment.ClassifyFragment;
import com.meltevo.gift.view.activity.GuideActivity;
import com.meltevo.gift.view.activity.HotGiftMoreActivity;
import com.meltevo.gift.view.activity.WelcomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void firstStartShowsGuideThenLaterStartsGoStraightToMain() {
        WelcomActivity splash = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        settle();
        // The idle lets the splash's delayed start run; isFinishing() then shows that the splash
        // closes itself when it moves on.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GuideActivity guide = next(splash, GuideActivity.class);
        assertTrue(splash.isFinishing());

        guide.findViewById(R.id.btn_guide_start).performClick();
        next(guide, MainActivity.class);

        // This second splash must skip the guide, so it depends on what the guide's button
        // recorded still being there within the same test.
        WelcomActivity again = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        settle();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        next(again, MainActivity.class);
    }

    @Test
    public void bottomTabsReturnToMainOnTheirPage() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        HotGiftMoreActivity screen = Robolectric.buildActivity(HotGiftMoreActivity.class).setup().get();
        screen.findViewById(R.id.tab_classify_page).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The tab's intent goes to the existing MainActivity through newIntent, so this checks how
        // a running MainActivity handles a new intent rather than a fresh start.
        main.newIntent(intent);
        assertTrue(((RadioButton) main.get().findViewById(R.id.main_tab_classify)).isChecked());
        assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof ClassifyFragment);
        // isShown() also needs the list's ancestors to be visible, so this proves the classify
        // page is on screen and not only attached.
        assertTrue(main.get().findViewById(R.id.lv_game_type).isShown());
    }

    @Test
    public void lostConnectionShowsDialogInVisibleScreenUntilItComesBack() {
        AboutUsActivity screen = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);

        setConnected(cm, false);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("无网络连接", dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());

        setConnected(cm, true);
        setConnected(cm, false);
        // The old reference shows again, so the app brings back the same dialog instead of
        // creating another.
        assertTrue(dialog.isShowing());
        setConnected(cm, true);
        // Reconnecting alone hides it, with no button pressed.
        assertFalse(dialog.isShowing());
    }

    private static void setConnected(ConnectivityManager cm, boolean connected) {
        // The active network is swapped before the broadcast, since a receiver reading the
        // connectivity state on delivery would otherwise see the old one; idle() then delivers the
        // broadcast and runs any work it posts on the main looper.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
