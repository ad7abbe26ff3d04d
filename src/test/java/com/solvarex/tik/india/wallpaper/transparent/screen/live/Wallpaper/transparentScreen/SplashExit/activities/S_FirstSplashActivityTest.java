/*
 * Exercises the first splash screen against a local list server supplied by ListServerRule. The
 * app grid is downloaded, cached under splash_json and shown; offline launches fall back to a
 * no-internet view and later to the cache; and header buttons start share, rate, more-apps and
 * next-screen intents. Downloads finish off the main thread, so await polls the main looper until
 * a condition holds. AppConfig keeps the list, links and web data in static fields, which reset
 * clears before each test.
 */
package com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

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

@RunWith(RobolectricTestRunner.class)
public class S_FirstSplashActivityTest {
    @Rule
    public ListServerRule server = new ListServerRule();
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Clears the static AppConfig fields so one test's downloaded list and links cannot feed the
     * next.
     */
    @Before
    public void reset() {
        AppConfig.apps = new ArrayList<>();
        AppConfig.extraApps = new ArrayList<>();
        AppConfig.acLink = "";
        AppConfig.privacyLink = "";
        AppConfig.webData = null;
    }

    /**
     * Alternates idling the main looper with 20 ms sleeps, up to 250 rounds (about 5 s), so
     * background results can post back; the final assert fails the test if the condition never
     * held.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    S_FirstSplashActivity open() {
        // The connectivity broadcast is sent as sticky before the activity exists, so a receiver
        // the activity registers gets it as soon as it registers.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return Robolectric.buildActivity(S_FirstSplashActivity.class).setup().get();
    }

    static View row(S_FirstSplashActivity a, int i) {
        // Lays out the list at 1000 x 5000 px so the RecyclerView binds enough rows for row i to
        // have a view holder; before a layout there are none to find.
        int w = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        a.appListView.measure(w, View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        a.appListView.layout(0, 0, 1000, 5000);
        return a.appListView.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Counts recorded server requests whose text contains the given part.
     */
    int requests(String part) {
        return (int) server.server.requests.stream().filter(r -> r.contains(part)).count();
    }

    @Test
    public void gridFromServerNewTagsTapAndFetchOnce() throws Exception {
        String doc = ListServerRule.list(8, "https://example.com/privacy");
        server.serve(ListServerRule.MAIN, doc);
        S_FirstSplashActivity a = open();
        // Waits until the adapter is set and the server has seen four requests, so the first load
        // has finished before any row is read.
        await(() -> a.appAdapter != null && server.server.requests.size() == 4);
        for (int i = 0; i < 8; i++) {
            View r = row(a, i);
            assertEquals("App " + (i + 1), text(r, R.id.txtName));
            assertEquals("4." + (i + 1), text(r, R.id.tv_rate));
            // Rows 0 to 5 carry the new tag, and rows 6 and 7 do not.
            assertEquals(i < 6 ? View.VISIBLE : View.GONE, r.findViewById(R.id.iv_new_tag).getVisibility());
        }
        // The document is cached exactly as received, and the more-apps link, cleared in reset, is
        // now read from it.
        assertEquals(doc, AppConfig.readCache(a, "splash_json"));
        assertEquals("https://example.com/maker", AppConfig.acLink);
        // The request naming this app and package is made only once.
        assertEquals(1, requests("?app=Transparent+Screen+Wallpaper&package=" + a.getPackageName()));

        // Tapping row 1 opens that app's link and, as the refresh checks below show, clears its
        // new tag.
        row(a, 1).performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/app2", view.getDataString());

        // Refresh fetches again with two more requests but does not repeat the ?app= request; row
        // 1's tag stays cleared while row 0 keeps its tag.
        a.findViewById(R.id.iv_refresh).performClick();
        await(() -> server.server.requests.size() == 6);
        assertEquals(View.GONE, row(a, 1).findViewById(R.id.iv_new_tag).getVisibility());
        assertEquals(View.VISIBLE, row(a, 0).findViewById(R.id.iv_new_tag).getVisibility());
        assertEquals(1, requests("?app="));
    }

    @Test
    public void failedDownloadShowsNoInternetAndKeepsCache() throws Exception {
        // With no list served, the download fails; the screen shows no-internet and leaves the
        // earlier cache untouched.
        AppConfig.writeCache(app, "splash_json", "old");
        S_FirstSplashActivity a = open();
        await(() -> a.noInternetView.getVisibility() == View.VISIBLE && server.server.requests.size() == 4);
        assertEquals(View.GONE, a.appListView.getVisibility());
        assertEquals("old", AppConfig.readCache(a, "splash_json"));
    }

    @Test
    public void offlineNoInternetViewRefreshToastThenCache() throws Exception {
        // With no active network, the screen shows no-internet without sending any request, and
        // refresh only shows a toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        S_FirstSplashActivity a = open();
        assertEquals(View.VISIBLE, a.noInternetView.getVisibility());
        assertEquals(View.GONE, a.appListView.getVisibility());
        a.findViewById(R.id.iv_refresh).performClick();
        assertEquals("No Internet Connection Found", ShadowToast.getTextOfLatestToast());

        // Still offline, the cached list of eight apps appears once a connectivity broadcast
        // arrives, and no request reaches the server, so the grid and the more-apps link come from
        // the cache alone.
        AppConfig.writeCache(a, "splash_json", ListServerRule.list(8, ""));
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, a.noInternetView.getVisibility());
        assertEquals(8, a.appAdapter.getItemCount());
        assertEquals("App 8", text(row(a, 7), R.id.txtName));
        assertEquals("https://example.com/maker", AppConfig.acLink);
        assertTrue(server.server.requests.isEmpty());
    }

    @Test
    public void shareRateMoreAndGetStarted() {
        // The link is preset and no sticky broadcast is sent, so the more-apps button uses this
        // link without any download.
        AppConfig.acLink = "https://example.com/maker";
        S_FirstSplashActivity a = Robolectric.buildActivity(S_FirstSplashActivity.class).setup().get();
        ShadowActivity s = shadowOf(a);
        a.findViewById(R.id.iv_share).performClick();
        Intent share = s.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + a.getPackageName()));
        a.findViewById(R.id.iv_rate).performClick();
        assertEquals("market://details?id=" + a.getPackageName(), s.getNextStartedActivity().getDataString());
        a.findViewById(R.id.iv_more).performClick();
        assertEquals("https://example.com/maker", s.getNextStartedActivity().getDataString());
        // Get started opens the second splash screen and finishes this one.
        a.findViewById(R.id.ll_getstart).performClick();
        assertEquals(S_SecondSplashActivity.class.getName(), s.getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void permissionsAskedAndCameraDenialCloses() {
        S_FirstSplashActivity a = Robolectric.buildActivity(S_FirstSplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertEquals(111, req.requestCode);
        assertEquals(3, req.requestedPermissions.length);
        assertTrue(Arrays.asList(req.requestedPermissions).contains(Manifest.permission.CAMERA));
        // An all-zero result array means every permission was granted, so the screen stays open; a
        // camera result of -1 (denied) finishes it and shows a toast.
        a.onRequestPermissionsResult(111, req.requestedPermissions, new int[3]);
        assertFalse(a.isFinishing());
        a.onRequestPermissionsResult(111, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertTrue(a.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without"));

        // When all three permissions are already granted, a new activity requests nothing.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        a = Robolectric.buildActivity(S_FirstSplashActivity.class).setup().get();
        assertNull(shadowOf(a).getLastRequestedPermission());
    }
}
