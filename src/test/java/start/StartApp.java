/*
 * Runs one launch of the app for inspection rather than assertion. A ListServer on a data folder
 * is started and its URL exported, permissions are granted, and a sticky connectivity broadcast is
 * sent before the launcher activity is built. After four seconds of looper time, the screen the
 * launcher started is built and left time to fetch its lists, then captured. show renders each
 * activity's window into a numbered PNG and prints its visible texts, which it gathers with
 * collectTexts.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.activities.S_SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import listserver.ListServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user would, on Robolectric: the list server from stubs/ serves its data on
 * loopback, the launcher screen runs, and each screen it reaches leaves target/screens/N-name.png and
 * prints the texts it shows. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Counts captured screens, so file names start at 1 and follow the order of capture.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        ListServer server = new ListServer(0, new File("stubs/listserver/data")).start();
        System.setProperty("listserver.url", server.baseUrl());
        // The server is stopped in finally, even when building or capturing a screen throws.
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Granted up front, so that permission checks in the activities succeed without
            // asking.
            shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // As on a phone, the connectivity broadcast is sticky and reaches each receiver on registration.
            app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            Activity splash = Robolectric.buildActivity(S_SplashScreen.class).setup().get();
            show(splash);
            // Four seconds is the launcher's delay before it opens the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            Intent next = shadowOf(splash).getNextStartedActivity();
            // The next activity is built from the class name in the intent and receives that
            // intent, so it sees the same extras.
            Activity first = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Waits up to 100 rounds of 50 ms, about five seconds, until the server has logged at
            // least two requests. Each round idles the looper so that work posted to the main
            // thread runs.
            for (int i = 0; i < 100 && server.requests.size() < 2; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A further 300 ms of real time and one second of looper time give the last responses
            // time to reach the views before capture.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            show(first);
            System.out.println("List server requests: " + server.requests);
        } finally {
            server.stop();
        }
    }

    private void show(Activity activity) throws Exception {
        // Idles first, so that pending layout and posted work show in the drawing.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Sized from the decor view, which must already be laid out; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + (++screens) + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + file + ")" + texts);
    }

    private void collectTexts(View view, StringBuilder texts) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees add
        // no text.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
