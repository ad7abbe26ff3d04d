/*
 * Tests the creations screen, which lists photos from a folder on external storage. Helpers write
 * real PNG data under chosen names and byte sizes, open the activity and idle the main looper, tap
 * a control inside a list row, and press a button in an alert dialog. Tests cover which files are
 * listed and in what order, the empty view and leaving the screen, zooming a photo, deleting with
 * confirmation, sharing, and setting a photo as the system wallpaper.
 */
package com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.setting.WalkAroundSettings;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import util.ActivityNavigator;

@RunWith(RobolectricTestRunner.class)
public class S_MyCreationActivityTest {
    private File dir;

    @Before
    public void setUp() {
        // This is the folder the screen lists; it is created only when a test writes a photo, so a
        // test can start with no folder at all.
        dir = new File(Environment.getExternalStorageDirectory(), "Transparent Screen Wallpaper");
    }

    /** A w x h PNG padded to size bytes. */
    private File photo(String name, int w, int h, int size) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
        dir.mkdirs();
        File f = new File(dir, name);
        // Arrays.copyOf pads the small encoded PNG with zero bytes up to size, so size sets the
        // file length that the screen's size filter sees while the image stays readable.
        Files.write(f.toPath(), Arrays.copyOf(out.toByteArray(), size));
        return f;
    }

    private static S_MyCreationActivity open() {
        S_MyCreationActivity a = Robolectric.buildActivity(S_MyCreationActivity.class).setup().get();
        // Idling lets work posted to the main looper finish before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void tap(S_MyCreationActivity a, int position, int id) {
        a.creationList.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsPhotosOver1KbWithCaseSensitiveExtensionsByNameFromTheLast() throws Exception {
        // These eight are 2000 bytes each; i.JPG at 1024 bytes and j.JPG at 900 bytes probe the
        // size limit.
        for (String n : "a.JPG c.JPG b.JPG d.png e.jpeg f.jpg g.PNG h.txt".split(" ")) photo(n, 8, 8, 2000);
        photo("i.JPG", 8, 8, 1024);
        photo("j.JPG", 8, 8, 900);
        S_MyCreationActivity a = open();
        List<String> expected = new ArrayList<>();
        // Only .JPG, .png and .jpeg files over 1024 bytes are listed, in reverse name order: e, d,
        // c, b, a. The .jpg, .PNG and .txt files and the two small files are left out.
        for (String n : "e.jpeg d.png c.JPG b.JPG a.JPG".split(" ")) expected.add(new File(dir, n).toString());
        assertEquals(expected, a.imagePaths);
        assertEquals(5, a.creationList.getAdapter().getItemCount());
        assertEquals(View.GONE, a.noImageView.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.cv_native_ad).getVisibility());
    }

    @Test
    public void noPhotosShowsTheEmptyViewAndBackOrCreateNewLeaves() {
        // first with no folder, then with it empty
        for (int id : new int[]{R.id.iv_back, R.id.btn_createnew}) {
            S_MyCreationActivity a = open();
            assertEquals(View.VISIBLE, a.noImageView.getVisibility());
            a.findViewById(id).performClick();
            assertTrue(a.isFinishing());
            dir.mkdirs();
        }
    }

    @Test
    public void tappingAPhotoZoomsIt() throws Exception {
        // One wide and one tall photo; in reverse name order w.JPG is row 0 and t.JPG is row 1, so
        // tapping row 1 should zoom the tall one.
        photo("w.JPG", 40, 10, 2000);
        photo("t.JPG", 10, 40, 2000);
        S_MyCreationActivity a = open();
        tap(a, 1, R.id.iv_creationimage);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ImageView zoom = d.findViewById(R.id.iv_creationzoom);
        // The zoomed image arrives asynchronously, so this polls up to 250 times, 20 ms apart,
        // until it appears.
        for (int i = 0; i < 250 && zoom.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(zoom.getDrawable().getIntrinsicHeight() > zoom.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void deleteAsksAndYesRemovesFileAndTileNoKeeps() throws Exception {
        File x = photo("x.JPG", 8, 8, 2000), y = photo("y.JPG", 8, 8, 2000);
        S_MyCreationActivity a = open();
        // Row 0 is y.JPG because names are listed from the last. No keeps it; Yes deletes the file
        // and its tile, and deleting the last photo brings back the empty view.
        tap(a, 0, R.id.ic_delete);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(y.exists());
        assertEquals(2, a.creationList.getAdapter().getItemCount());
        tap(a, 0, R.id.ic_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(y.exists());
        assertTrue(x.exists());
        assertEquals(1, a.creationList.getAdapter().getItemCount());
        assertEquals(View.GONE, a.noImageView.getVisibility());
        tap(a, 0, R.id.ic_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(x.exists());
        assertEquals(View.VISIBLE, a.noImageView.getVisibility());
    }

    @Test
    public void shareSendsThatImage() throws Exception {
        File x = photo("x.JPG", 8, 8, 2000);
        photo("y.JPG", 8, 8, 2000);
        S_MyCreationActivity a = open();
        // Row 1 is x.JPG, so the shared stream must be that file's Uri.
        tap(a, 1, R.id.ic_share);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(x), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setAsYesSetsTheWallpaperWithTheSettingsScreenNeverOpened() throws Exception {
        photo("p.JPG", 30, 40, 2000);
        ActivityNavigator.putBoolean(RuntimeEnvironment.getApplication(), "isWallpaper", true);
        // a fresh process: the settings screen has not set its views
        WalkAroundSettings.wallpaperOnView = WalkAroundSettings.wallpaperOffView = null;
        S_MyCreationActivity a = open();
        tap(a, 0, R.id.ic_set_as);
        // Yes sets the photo at its own 30x40 size as the system wallpaper, shows a toast, clears
        // isWallpaper and stores no under sett, even though the settings views are null.
        answer(DialogInterface.BUTTON_POSITIVE);
        Bitmap b = shadowOf(WallpaperManager.getInstance(a)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(30, b.getWidth());
        assertEquals(40, b.getHeight());
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
        assertFalse(ActivityNavigator.getBoolean(a, "isWallpaper", true));
        assertEquals("no", a.getSharedPreferences("mypref", 0).getString("sett", null));
    }
}
