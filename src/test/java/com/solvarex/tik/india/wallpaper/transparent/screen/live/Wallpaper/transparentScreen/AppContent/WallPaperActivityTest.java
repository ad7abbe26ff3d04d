/*
 * Opens the wallpaper gallery, lets a second of main-looper time pass, then checks the 16-tile
 * two-column grid, the state left when no ad loads, and that tapping a tile opens WallPaperSetting
 * with that tile's position.
 */
package com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WallPaperActivityTest {
    @Test
    public void sixteenTilesInTwoColumnsAndATapOpensItsPreview() {
        WallPaperActivity a = Robolectric.buildActivity(WallPaperActivity.class).setup().get();
        // Advances the main looper one second so posted and delayed work has run before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(16, a.recyclerView.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) a.recyclerView.getLayoutManager()).getSpanCount());
        // nothing fills: the ad wait dialog closes on the error and the banner card hides
        assertFalse(a.loadingDialog.isShowing());
        assertEquals(View.GONE, a.findViewById(R.id.cv_native_ad).getVisibility());
        a.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_creationimage).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(WallPaperSetting.class.getName(), i.getComponent().getClassName());
        // The -1 default can never equal 2, so a missing Position extra fails.
        assertEquals(2, i.getIntExtra("Position", -1));
    }
}
