/*
 * Walks the app once under Robolectric against an in-process ApiServer, from the launcher activity
 * through each screen it starts until MainActivity is reached. start() owns the loop: launch()
 * builds every activity from the intent the previous one started, and show() renders it to a PNG
 * and logs its visible text through collect(). The server is handed over through
 * AppTestBase.running and the gift.api system property, and both are set before the first activity
 * is built.
 */
package com.meltevo.gift;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltevo.gift.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): Robolectric is the app's host here. It launches the manifest's
 * launcher activity with the app's own Application, lets the splash's delay pass, and for each
 * screen reached saves a screenshot under target/screens/ and prints the texts shown.
 * Surefire skips it in the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // start() binds port 0, so the system picks a free loopback port and baseUrl() carries it.
        ApiServer server = ApiServer.start();
        AppTestBase.running = server;
        System.setProperty("gift.api", server.baseUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = launch(launch);
        AppTestBase.settle();
        show(screen, "1-splash");
        while (true) {
            // Three seconds of main-looper time run any delayed start posted within that window; a
            // screen that waits longer starts nothing in time and ends the walk at the null check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Robolectric removes the intent it returns, so each pass sees only activities started
            // since the previous one.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            screen = launch(next);
            AppTestBase.settle();
            // MainActivity ends the walk: its tabs are shot in order and anything it would start
            // is never followed.
            if (screen instanceof MainActivity) {
                MainActivity main = (MainActivity) screen;
                show(main, "3-main-gift");
                main.findViewById(R.id.main_tab_classify).performClick();
                AppTestBase.settle();
                show(main, "4-main-classify");
                main.tab_mine_page.performClick();
                AppTestBase.settle();
                show(main, "5-main-mine");
                break;
            }
            // Any other screen is saved as "2-" plus its class name, so a second screen of the
            // same class overwrites the first PNG.
            show(screen, "2-" + screen.getClass().getSimpleName());
            // Only the guide's start button is clicked; a screen without it must start the next
            // activity by itself within the next idle.
            View start = screen.findViewById(R.id.btn_guide_start);
            if (start != null) {
                start.performClick();
            }
        }
        server.stop();
    }

    private static Activity launch(Intent intent) throws Exception {
        // An intent without a component fails here with a NullPointerException, and a class that
        // is not an Activity fails with a ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void show(Activity activity, String name) throws Exception {
        for (int i = 0; i < 4; i++) {
            AppTestBase.settle(); // images arrive after the data
        }
        View root = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view was never laid out and has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " -> " + file + "\n   " + texts);
    }

    /**
     * Depth-first in child order; isShown() is false when the view or any ancestor is not VISIBLE,
     * so a hidden subtree is skipped whole and empty texts are left out.
     */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
