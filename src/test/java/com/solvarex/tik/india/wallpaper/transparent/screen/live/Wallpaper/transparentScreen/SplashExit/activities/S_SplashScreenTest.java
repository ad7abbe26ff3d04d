/*
 * Checks that S_SplashScreen requests an interstitial that does not fill, and exactly four seconds
 * after onCreate starts S_FirstSplashActivity and finishes. Both wait times are computed from
 * clock readings taken around setup, because setup itself moves the clock.
 */
package com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class S_SplashScreenTest {
    @Test
    public void opensFirstSplashAfterFourSeconds() {
        long start = SystemClock.uptimeMillis();
        S_SplashScreen a = Robolectric.buildActivity(S_SplashScreen.class).setup().get();
        // onCreate runs between start and created (setup() advances the clock for the animations)
        long created = SystemClock.uptimeMillis();
        // Stops 10 ms short of four seconds after the first reading; at that point no activity may
        // have been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 3990 - created));
        assertNull(a.interstitialAd); // asked for, no fill
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        // Advances to four seconds after onCreate returned, by which point the next screen must
        // have been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 4000 - SystemClock.uptimeMillis()));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(S_FirstSplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
