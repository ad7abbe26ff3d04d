/*
 * Exercises CameraSettings against Robolectric's camera shadow and the key_walkaround_settings
 * preferences: rotation from sensor angle, screen rotation and a stored correction, the stored
 * camera id, preview size choice and its per-camera cache, photo file names, and caching of
 * supported option lists. Each test starts from WalkAroundWallpaperTest.reset().
 */
package app.camera;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.text.format.DateFormat;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.setting.WalkAroundWallpaperTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {
    Context ctx = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = ctx.getSharedPreferences("key_walkaround_settings", 0);

    @Before
    public void setUp() {
        WalkAroundWallpaperTest.reset();
    }

    /**
     * Registers a sensor angle for a camera id so the shadow reports it for that id.
     */
    static void addCamera(int id, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
    }

    @Test
    public void rotationCombinesSensorScreenAndCorrection() {
        CameraSettings back = new CameraSettings(ctx, 0), front = new CameraSettings(ctx, 1);
        assertEquals(90, back.getRotationForOrientation(0));
        assertEquals(0, back.getRotationForOrientation(1));
        assertEquals(0, front.getRotationForOrientation(1));
        // With angles registered the asserts fit (sensor - 90 * index) mod 360 for the back camera
        // and (360 - (sensor + 90 * index)) mod 360 for the front: back 270 at index 2 gives 90,
        // front 90 at index 1 gives 180.
        addCamera(0, 270);
        addCamera(1, 90);
        assertEquals(90, back.getRotationForOrientation(2));
        assertEquals(0, back.getRotationForOrientation(3));
        assertEquals(180, front.getRotationForOrientation(1));
        // A stored correction of 90 is added on top: 90 + 90 = 180 for the back camera and 180 +
        // 90 = 270 for the front.
        prefs.edit().putString("correct_rotation", "90").apply();
        assertEquals(180, back.getRotationForOrientation(2));
        assertEquals(270, front.getRotationForOrientation(1));
    }

    @Test
    public void cameraIdIsOneOnlyWhenOneIsStored() {
        assertEquals(0, CameraSettings.getCameraId(ctx));
        prefs.edit().putString("camera_id", "1").apply();
        assertEquals(1, CameraSettings.getCameraId(ctx));
        // Any stored id other than "1", here "2", falls back to 0.
        prefs.edit().putString("camera_id", "2").apply();
        assertEquals(0, CameraSettings.getCameraId(ctx));
    }

    /**
     * Opens camera 0 only to get a Parameters object, replaces its supported size list and returns
     * the preview-size that applyPreviewSize writes.
     */
    static String previewSize(CameraSettings settings, String supported) {
        Camera.Parameters p = Camera.open(0).getParameters();
        p.set("preview-size-values", supported);
        settings.applyPreviewSize(p);
        return p.get("preview-size");
    }

    @Test
    public void previewSizeIsExactOrClosestRatioThenCachedPerCamera() {
        // At mdpi the screen is 1080x1920 pixels, a 16:9 shape, so 1280x720 wins over 2000x800;
        // the second camera 0 result ignores its new list, so the choice is cached per camera id,
        // while camera 1 picks 1920x1080 from two exact-ratio sizes.
        RuntimeEnvironment.setQualifiers("w1080dp-h1920dp-port-mdpi");
        assertEquals("1280x720", previewSize(new CameraSettings(ctx, 0), "1280x720,2000x800"));
        assertEquals("1280x720", previewSize(new CameraSettings(ctx, 0), "1920x1080,640x480"));
        assertEquals("1920x1080", previewSize(new CameraSettings(ctx, 1), "1280x720,1920x1080"));
    }

    @Test
    public void photoFileNameIsTimestampedJpgInSaveDirectory() {
        // Timestamps taken before and after the call let a second boundary crossed in between
        // still pass.
        String before = CameraSettings.saveDirectory + "/" + DateFormat.format("yyyy-MM-dd_kk.mm.ss", System.currentTimeMillis());
        String name = CameraSettings.buildPhotoFileName();
        String after = CameraSettings.saveDirectory + "/" + DateFormat.format("yyyy-MM-dd_kk.mm.ss", System.currentTimeMillis());
        assertTrue(name, name.equals(before + ".JPG") || name.equals(after + ".JPG"));
    }

    @Test
    public void supportedOptionsAreCachedOncePerCameraAndOption() {
        Camera camera = Camera.open(0);
        Camera.Parameters p = camera.getParameters();
        p.set("whitebalance-values", "auto,daylight");
        p.setWhiteBalance("daylight");
        CameraSettings settings = new CameraSettings(ctx, 0);
        settings.cacheSupportedOptions(camera, "supported white balance");
        settings.cacheSupportedOptions(camera, "supported color effect");
        p.set("whitebalance-values", "cloudy-daylight");
        settings.cacheSupportedOptions(camera, "supported white balance");
        // The list lands under option_camera_index keys and the current value under
        // white_balance_0, both unchanged by the later list; the color effect call leaves its keys
        // absent.
        assertEquals("auto", prefs.getString("supported white balance_0_0", null));
        assertEquals("daylight", prefs.getString("supported white balance_0_1", null));
        assertEquals("daylight", prefs.getString("white_balance_0", null));
        assertFalse(prefs.contains("supported color effect_0_0"));
        assertFalse(prefs.contains("color_effect_0"));
    }
}
