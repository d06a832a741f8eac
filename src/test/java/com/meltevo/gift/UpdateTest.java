/*
 * Checks how the splash handles each updateapp reply. Each test sets the inherited server with
 * setUpdate() or updateSize before splash() builds the activity. It then finds the update dialog
 * through ShadowDialog.getLatestDialog() and uses next() to see where the splash went. Paths that
 * end in System.exit run through assertExits(), which turns the exit into a SecurityException and
 * puts the previous security manager back afterwards.
 */
package com.meltevo.gift;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltevo.gift.view.activity.GuideActivity;
import com.meltevo.gift.view.activity.WelcomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends AppTestBase {

    /** Starts the splash, waits for updateapp's reply and lets the splash's two seconds pass. */
    private WelcomActivity splash() {
        WelcomActivity splash = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    // Job 22: a newer version opens the dialog with its text and holds the splash; "下次更新" goes on into the app.
    @Test
    public void newerVersionShowsDialogAndLaterGoesOn() {
        server.setUpdate(2, 0, "修复了若干问题");
        WelcomActivity splash = splash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复了若干问题", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // Null here, after the splash's delay has passed, shows that the open dialog is what holds
        // the splash back.
        assertNull(shadowOf(splash).getNextStartedActivity());
        Button later = dialog.findViewById(R.id.btn_exit);
        assertEquals("下次更新", later.getText().toString());
        later.performClick();
        settle();
        assertFalse(dialog.isShowing());
        next(splash, GuideActivity.class);
    }

    // The app's own version (1) opens no dialog and the splash goes on by itself.
    @Test
    public void sameVersionGoesOnWithoutDialog() {
        server.setUpdate(1, 0, "当前已是最新版本");
        WelcomActivity splash = splash();
        // Robolectric clears recorded dialogs between tests, so null means none was shown in this
        // one.
        assertNull(ShadowDialog.getLatestDialog());
        next(splash, GuideActivity.class);
    }

    // A forced update's button exits (System.exit(0), trapped here) and the splash does not go on.
    @Test
    public void forcedUpdateButtonExits() {
        server.setUpdate(2, 1, "必须更新");
        WelcomActivity splash = splash();
        Button exit = ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit);
        assertEquals("退出", exit.getText().toString());
        // The exit must happen on this thread during performClick; otherwise the SecurityException
        // never reaches assertExits and fail("no exit") is reported.
        assertExits(exit::performClick);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    // "立即更新" with a package still being built (the stand-in's is under 900 KB): a toast, then the app exits.
    @Test
    public void updateWithUnfinishedPackageToastsAndExits() {
        server.setUpdate(2, 0, "修复了若干问题");
        splash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button update = dialog.findViewById(R.id.btn_update);
        assertExits(() -> {
            update.performClick();
            // The condition never holds, so this block ends only when the exit's SecurityException
            // comes out of waitFor.
            waitFor(() -> false);
        });
        assertEquals("服务器正在努力生成包中,请稍后重试!", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    // "立即更新" of a full package that can't be written (no /sdcard on this host): a toast, and the buttons come back.
    @Test
    public void updateDownloadFailureGivesTheButtonsBack() {
        // Precondition: on a host that has /sdcard the write could succeed, so the test stops here
        // instead.
        assertFalse(new File("/sdcard").exists());
        server.setUpdate(2, 0, "修复了若干问题");
        // 1024 * 1024 bytes, one MB, is above the 900 KB mark, so the app takes it as a full
        // package and starts the download.
        server.updateSize = 1024 * 1024;
        WelcomActivity splash = splash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_update).performClick();
        // tr_btn becoming visible again is the sign that the failed download has been handled; pb
        // is checked for being hidden only after that.
        waitFor(() -> dialog.findViewById(R.id.tr_btn).getVisibility() == View.VISIBLE);
        assertEquals("更新下载失败,请稍后重试!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, dialog.findViewById(R.id.pb).getVisibility());
        dialog.findViewById(R.id.btn_exit).performClick();
        settle();
        next(splash, GuideActivity.class);
    }

    /** Runs the action with System.exit trapped and checks that it exits with status 0. */
    @SuppressWarnings("removal")
    private static void assertExits(Runnable action) {
        // The empty checkPermission overrides allow everything else, so installing the manager
        // does not block the test's own file, reflection or security-manager calls. Only checkExit
        // throws, which keeps the JVM alive. This needs a JVM that still allows
        // System.setSecurityManager at run time.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            fail("no exit");
        } catch (SecurityException e) {
            // checkExit puts the status in the message, so an exit with status 1 arrives as "exit
            // 1" and fails here.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The previous manager is restored even when fail() throws its AssertionError, which
            // the SecurityException catch does not take.
            System.setSecurityManager(before);
        }
    }
}
