/*
 * Opens the wallpaper settings screen with the wallpaper flag set and checks which on/off view
 * shows, and that the set button starts the live wallpaper chooser for this wallpaper. It then
 * checks that spinner and checkbox choices end up in the shared preferences that the wallpaper
 * engine reads. Spinner changes arrive through the main looper, so each selection idles it before
 * anything is read back.
 */
package com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.setting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import app.camera.CameraSettings;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import util.ActivityNavigator;

@RunWith(RobolectricTestRunner.class)
public class WalkAroundSettingsTest {

    /**
     * Selection listeners are posted rather than called at once, so idling the main looper runs
     * them and the preference write is done before the caller reads it.
     */
    static void select(WalkAroundSettings a, int id, int position) {
        ((Spinner) a.findViewById(id)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void choicesAreSavedForTheServiceAndChooserStartsThisWallpaper() {
        // Starts from the same cleared camera, boot and storage state that the wallpaper tests
        // use.
        WalkAroundWallpaperTest.reset();
        ActivityNavigator.putBoolean(RuntimeEnvironment.getApplication(), "isWallpaper", true);
        WalkAroundSettings a = Robolectric.buildActivity(WalkAroundSettings.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.wallpaper_on).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.wallpaper_off).getVisibility());
        a.findViewById(R.id.set_live_wallpaper).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertEquals(new ComponentName(a, WalkAroundWallpaper.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        select(a, R.id.spinner_camera, 1);
        select(a, R.id.spinner_flash_mode, 2);
        select(a, R.id.spinner_picture_size, 2);
        a.findViewById(R.id.check_qr).performClick();
        SharedPreferences prefs = WalkAroundSettings.getPreferences(a);
        assertEquals(1, CameraSettings.getCameraId(a));
        // Options are stored under keys suffixed with the camera id, so after camera 1 is picked
        // first, flash and picture size are read from the _1 keys.
        assertEquals("off 800x600", prefs.getString("flash_mode_1", null) + " " + prefs.getString("picture_size_1", null));
        assertFalse(prefs.getBoolean("qr", true));
    }
}
