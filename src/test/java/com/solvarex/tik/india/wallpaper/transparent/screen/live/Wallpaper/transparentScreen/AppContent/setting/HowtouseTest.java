/*
 * Builds the Howtouse activity under Robolectric and advances the main looper by one second. It
 * then checks that the ad wait dialog has already closed because the ad load reported an error,
 * that no interstitial is kept, and that the native ad card is hidden.
 */
package com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HowtouseTest {
    @Test
    public void adWaitDialogClosesOnTheNoFillErrorAndTheBannerHides() {
        Howtouse a = Robolectric.buildActivity(Howtouse.class).setup().get();
        // well before the 5 s timeout, so only the stand-in's error can close it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The latest dialog must be the activity's own progress dialog, so the closed state
        // checked next belongs to that dialog and not to some other one.
        assertSame(a.progressDialog, ShadowDialog.getLatestDialog());
        assertFalse(a.progressDialog.isShowing());
        assertNull(a.interstitialAd);
        assertEquals(View.GONE, a.findViewById(R.id.cv_native_ad).getVisibility());
    }
}
