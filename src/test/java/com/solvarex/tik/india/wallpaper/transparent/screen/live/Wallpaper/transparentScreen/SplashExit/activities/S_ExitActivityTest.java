/*
 * Opens the exit screen and taps its rate button twice. With the default network it opens the
 * store page for this package; once the active network is removed, it starts nothing and shows a
 * no-connection toast.
 */
package com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class S_ExitActivityTest {
    @Test
    public void rateUsOpensStoreOnlineAndToastsOffline() {
        S_ExitActivity exit = Robolectric.buildActivity(S_ExitActivity.class).setup().get();
        View rate = exit.findViewById(R.id.btn_rate);
        rate.performClick();
        assertEquals("market://details?id=" + exit.getPackageName(), shadowOf(exit).getNextStartedActivity().getDataString());
        // Removing the active network info is what makes the screen take its offline branch.
        shadowOf((ConnectivityManager) exit.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        rate.performClick();
        assertNull(shadowOf(exit).getNextStartedActivity());
        assertEquals("No Internet Connection Found", ShadowToast.getTextOfLatestToast());
    }
}
