/*
 * Checks WallPaperSetting's confirm dialog for the third wallpaper: Yes sets a screen-sized system
 * wallpaper, returns to the gallery, finishes and leaves position 2 highlighted there; No sets
 * nothing, stores no sett entry and stays open. Native graphics mode gives real bitmap pixels, so
 * image content can be compared.
 */
package com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallPaperSettingTest {
    /**
     * Opens the setting screen at Position 2, taps set-wallpaper, presses the given dialog button
     * and idles the main looper so work posted by the click has run before the caller checks.
     */
    private WallPaperSetting answer(int button) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WallPaperSetting.class).putExtra("Position", 2);
        WallPaperSetting s = Robolectric.buildActivity(WallPaperSetting.class, i).setup().get();
        s.findViewById(R.id.setwallpaper).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return s;
    }

    /**
     * Reads the system wallpaper the shadow WallpaperManager holds, null when none was set.
     */
    private static Bitmap wallpaper(WallPaperSetting s) {
        return shadowOf(WallpaperManager.getInstance(s)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    @Test
    public void yesSetsTheImageAtScreenSizeAndTheGalleryHighlightsIt() {
        WallPaperSetting s = answer(DialogInterface.BUTTON_POSITIVE);
        Bitmap b = wallpaper(s);
        DisplayMetrics d = s.getResources().getDisplayMetrics();
        assertEquals(d.widthPixels, b.getWidth());
        assertEquals(d.heightPixels, b.getHeight());
        // Position 2 maps to wallpaper_3, so the wallpaper's centre pixel is compared with that
        // drawable's top-left pixel.
        Bitmap third = BitmapFactory.decodeResource(s.getResources(), R.drawable.wallpaper_3);
        assertEquals(third.getPixel(0, 0), b.getPixel(d.widthPixels / 2, d.heightPixels / 2));
        assertEquals(WallPaperActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.isFinishing());
        // A fresh gallery checks the first four tiles' frames: only position 2 uses the selected
        // border, so the choice outlasts the setting screen.
        WallPaperActivity g = Robolectric.buildActivity(WallPaperActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int p = 0; p < 4; p++) {
            View f = g.recyclerView.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.frame_main);
            assertEquals(p == 2 ? R.drawable.selected_img_border_bg : R.drawable.img_border_bg,
                    shadowOf(f.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void noLeavesTheWallpaperAsItWas() {
        WallPaperSetting s = answer(DialogInterface.BUTTON_NEGATIVE);
        assertNull(wallpaper(s));
        assertFalse(s.getSharedPreferences("mypref", 0).contains("sett"));
        assertFalse(s.isFinishing());
    }
}
