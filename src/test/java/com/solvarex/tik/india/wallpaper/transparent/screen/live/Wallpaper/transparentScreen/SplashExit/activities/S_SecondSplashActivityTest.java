/*
 * Robolectric tests of the second splash screen, fed by a local list server: the main list holds
 * three apps and a privacy link, and the extra list holds two apps renamed "Extra". Each test
 * starts from a splash whose lists have loaded, then taps views and checks the Intents it starts,
 * the toast, the pager timing and the exit result flow. Loading runs on a background thread and
 * posts to the main looper, so the helpers idle the looper repeatedly instead of waiting once.
 */
package com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

import config.AppConfig;
import listserver.ListServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class S_SecondSplashActivityTest {
    @Rule
    public ListServerRule server = new ListServerRule();
    Context app = RuntimeEnvironment.getApplication();
    S_SecondSplashActivity splash;

    @Before
    public void setUp() throws Exception {
        // AppConfig holds static lists and links that outlive a single test, so they are reset
        // before each one.
        AppConfig.apps = new ArrayList<>();
        AppConfig.extraApps = new ArrayList<>();
        AppConfig.acLink = AppConfig.privacyLink = "";
        AppConfig.webData = null;
        server.serve(ListServerRule.MAIN, ListServerRule.list(3, "https://example.com/privacy"));
        server.serve(ListServerRule.EXTRA, ListServerRule.list(2, "").replace("App ", "Extra "));
        splash = Robolectric.buildActivity(S_SecondSplashActivity.class).setup().get();
        // After the connectivity broadcast, waits until the pager adapter exists and the extra
        // list has its two apps.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> splash.moreAppsAdapter != null && AppConfig.extraApps.size() == 2);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 250 rounds of idling the main looper and sleeping 20 ms, about five seconds,
        // so results posted from the loader thread get run. The test fails if the condition is
        // still false after that.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static View withText(ViewGroup parent, int id, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Every child must contain a TextView with this id.
            if (text.contentEquals(((TextView) child.findViewById(id)).getText())) return child;
        }
        return null;
    }

    Intent tap(int index, String label) {
        // Scrolls and idles first so the item's view exists before withText searches the children.
        splash.clicksScroller.scrollToPosition(index);
        shadowOf(Looper.getMainLooper()).idle();
        withText(splash.clicksScroller, R.id.tv_name, label).findViewById(R.id.container).performClick();
        // The 350 ms of idle time lets a delayed start run before the started Intent is read; null
        // means nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        return shadowOf(splash).getNextStartedActivity();
    }

    static String describe(Intent i) {
        // A chooser is described by the action of the Intent it wraps, for example "chooser
        // android.intent.action.SEND".
        if (Intent.ACTION_CHOOSER.equals(i.getAction()))
            return "chooser " + ((Intent) i.getParcelableExtra(Intent.EXTRA_INTENT)).getAction();
        return i.getComponent() != null ? i.getComponent().getShortClassName() : i.getAction() + " " + i.getData();
    }

    @Test
    public void carouselItemsRunTheirOwnActions() {
        String[] expected = {"android.intent.action.VIEW https://example.com/maker", ".AppContent.MainActivity",
                ".SplashExit.activities.S_MyCreationActivity", ".SplashExit.activities.S_WebActivity",
                "chooser android.intent.action.SEND", "android.intent.action.VIEW market://details?id=" + app.getPackageName()};
        for (int i = 0; i < 6; i++) {
            // Tapping item i must start expected[i]; the label serves as the failure message.
            assertEquals(splash.labels[i], expected[i], describe(tap(i, splash.labels[i])));
        }
        S_WebActivity web = Robolectric.buildActivity(S_WebActivity.class).setup().get();
        assertEquals("https://example.com/privacy", shadowOf(web.webView).getLastLoadedUrl());

        // With no active network, tapping Privacy must start nothing and show the connection toast
        // instead.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(tap(3, "Privacy"));
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagerShowsListMovesOnAndOpensTappedApp() {
        assertEquals(View.VISIBLE, splash.moreAppsLayout.getVisibility());
        assertEquals(3, splash.moreAppsAdapter.getCount());
        assertEquals(0, splash.appPager.getCurrentItem());
        // 1250 ms of idle time moves the pager forward once, from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1250));
        assertEquals(1, splash.appPager.getCurrentItem());
        app.config.AppInfo shown = AppConfig.apps.get(1);
        View page = withText(splash.appPager, R.id.tv_pager_name, shown.label);
        page.performClick();
        // Both the page and its install button open the app's link as the Intent data.
        assertEquals(shown.url, shadowOf(splash).getNextStartedActivity().getDataString());
        page.findViewById(R.id.btn_install).performClick();
        assertEquals(shown.url, shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void backOpensExitScreenWhereNoReturnsAndYesClosesBoth() {
        splash.onBackPressed();
        ShadowActivity.IntentForResult started = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(3, started.requestCode);
        S_ExitActivity exit = Robolectric.buildActivity(S_ExitActivity.class, started.intent).setup().get();
        assertEquals(2, exit.appListView.getAdapter().getItemCount());
        assertNotNull(withText(exit.appListView, R.id.txtName, "Extra 2"));
        // No comes first: after its canceled result the splash must keep running, and only the
        // RESULT_OK from yes finishes it.
        for (int button : new int[]{R.id.btn_no, R.id.btn_yes}) {
            exit = Robolectric.buildActivity(S_ExitActivity.class, started.intent).setup().get();
            exit.findViewById(button).performClick();
            assertTrue(exit.isFinishing());
            // Hands the exit screen's result code back to the splash, as onActivityResult would
            // receive it.
            shadowOf(splash).receiveResult(started.intent, shadowOf(exit).getResultCode(), null);
            assertEquals(button == R.id.btn_yes, splash.isFinishing());
        }
    }
}
