/*
 * Runs the wallpaper service's camera engine under Robolectric shadows. A helper builds a created,
 * visible engine by setting framework fields reflectively, tap and pinch helpers feed synthetic
 * touch events, and other helpers read drawn text and count saved photos. Tests check that
 * becoming visible opens the shared static camera with the stored per-camera options, that hiding
 * releases it only from the engine that last opened it, and that boot and preview messages are
 * drawn. They also cover capture by double tap, pinch zoom, and what happens when a capture or a
 * reconnect fails. The camera, boot flag and shadow camera data are static, so reset runs before
 * each test.
 */
package com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.setting;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;

import app.camera.CameraSettings;
import com.android.internal.os.HandlerCaller;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;
import java.io.File;
import java.time.Duration;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WalkAroundWallpaperTest {
    /**
     * These are the preferences the engine reads, so edits made here before an engine becomes
     * visible decide which camera and options it opens.
     */
    SharedPreferences prefs = WalkAroundSettings.getPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        reset();
    }

    /**
     * Public so other test classes can start from the same state: no open camera, boot finished,
     * no shadow camera infos or stored parameters, and external storage mounted.
     */
    public static void reset() {
        WalkAroundWallpaper.camera = null;
        BootCompletedReceiver.bootCompleted = true;
        ShadowCamera.clearCameraInfo();
        ((Map<?, ?>) ReflectionHelpers.getStaticField(ShadowCamera.class, "cameraParameters")).clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** A created, visible engine; drawing allowed so lockCanvas gives the surface's canvas, surface updates dropped. */
    public static WalkAroundWallpaper.CameraEngine engine(boolean preview) {
        return engine(Robolectric.buildService(WalkAroundWallpaper.class).create().get(), preview);
    }

    /**
     * Takes the service as a parameter so two engines can share one service, like a home screen
     * engine and a chooser preview engine.
     */
    static WalkAroundWallpaper.CameraEngine engine(WalkAroundWallpaper service, boolean preview) {
        WalkAroundWallpaper.CameraEngine e = (WalkAroundWallpaper.CameraEngine) service.onCreateEngine();
        // The engine's preview flag is held by a private framework wrapper object, so one is
        // created reflectively and its mIsPreview is set, making the engine report preview mode as
        // asked.
        Object wrapper = ReflectionHelpers.newInstance(ReflectionHelpers.loadClass(
                WalkAroundWallpaper.class.getClassLoader(), "android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper"));
        ReflectionHelpers.setField(wrapper, "mIsPreview", preview);
        ReflectionHelpers.setField(e, "mIWallpaperEngine", wrapper);
        ReflectionHelpers.setField(e, "mDrawingAllowed", true);
        ReflectionHelpers.setField(e, "mCaller", new HandlerCaller(service, Looper.getMainLooper(), m -> { }, true));
        // The engine is created first and then made visible; becoming visible is what opens the
        // camera, as the tests below check.
        e.onCreate(e.getSurfaceHolder());
        e.onVisibilityChanged(true);
        return e;
    }

    /** times = 1: single tap, confirmed after the double-tap timeout; 2: double tap. */
    public static void tap(WalkAroundWallpaper.CameraEngine e, float x, float y, int times) {
        // Taps start 150 ms apart, and each one lifts 50 ms after it lands; idling 400 ms
        // afterward runs any delayed single-tap confirmation.
        for (long t = SystemClock.uptimeMillis(), i = 0; i < times; i++, t += 150) {
            e.onTouchEvent(obtain(t, t, ACTION_DOWN, x, y, 0));
            e.onTouchEvent(obtain(t, t + 50, ACTION_UP, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    static String drawn(WalkAroundWallpaper.CameraEngine e) {
        // Reads the shadow surface's private canvas and returns the first text drawn on it, so a
        // test can see which message the engine painted.
        Canvas c = ReflectionHelpers.getField(Shadow.extract(e.getSurfaceHolder().getSurface()), "canvas");
        return shadowOf(c).getDrawnTextEvent(0).text;
    }

    /**
     * Deletes every file ending in upper-case .JPG in the save folder and returns how many it
     * deleted, so one call both counts new photos and empties the folder for the next check; a
     * missing folder counts as zero.
     */
    static int saved() {
        int n = 0;
        File[] files = new File(CameraSettings.saveDirectory).listFiles();
        for (File f : files == null ? new File[0] : files)
            if (f.getName().endsWith(".JPG") && f.delete())
                n++;
        return n;
    }

    @Test
    public void visibleEngineOpensCameraWithOptionsAndHiddenReleasesIt() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        info.orientation = 270;
        ShadowCamera.addCameraInfo(1, info);
        // Gives camera 1 current white balance and color effect values in the shadow's stored
        // parameters before the engine opens it.
        Camera.Parameters p = Camera.open(1).getParameters();
        p.setWhiteBalance("auto");
        p.setColorEffect("none");
        // Per-camera options use keys suffixed with the camera id, here 1.
        prefs.edit().putString("camera_id", "1").putString("picture_size_1", "800x600")
                .putString("white_balance_1", "daylight").putString("flash_mode_1", "torch")
                .putString("focus_mode_1", "infinity").putString("color_effect_1", "mono").apply();
        WalkAroundWallpaper.CameraEngine e = engine(false);
        ShadowCamera camera = shadowOf(WalkAroundWallpaper.camera);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(camera.isPreviewing());
        assertSame(e.getSurfaceHolder(), camera.getPreviewDisplay());
        p = WalkAroundWallpaper.camera.getParameters();
        assertEquals(800, p.getPictureSize().width);
        assertEquals("daylight/torch/infinity/mono",
                p.getWhiteBalance() + "/" + p.getFlashMode() + "/" + p.getFocusMode() + "/" + p.getColorEffect());
        assertEquals(90, camera.getDisplayOrientation());
        assertEquals(270, p.getInt("rotation"));
        e.onVisibilityChanged(false);
        assertNull(WalkAroundWallpaper.camera);
        assertTrue(camera.isReleased());
    }

    static void addCamera(int id, int orientation, String previewSizes) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
        Camera.open(id).getParameters().set("preview-size-values", previewSizes);
    }

    @Test
    public void afterACameraSwitchTheChosenCamerasPreviewSizeAndRotationApply() {
        // Each camera offers a single preview size, so the width seen shows whose sizes were
        // applied: 640 for camera 0, 320 for camera 1.
        addCamera(0, 90, "640x360");
        addCamera(1, 270, "320x240");
        WalkAroundWallpaper.CameraEngine e = engine(false);
        assertEquals(640, WalkAroundWallpaper.camera.getParameters().getPreviewSize().width);
        // The switch happens while the engine is hidden; the new camera_id only takes effect when
        // the engine becomes visible again and reopens the camera.
        e.onVisibilityChanged(false);
        prefs.edit().putString("camera_id", "1").apply();
        e.onVisibilityChanged(true);
        Camera.Parameters p = WalkAroundWallpaper.camera.getParameters();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(320, p.getPreviewSize().width);
        assertEquals(270, p.getInt("rotation"));
    }

    @Test
    public void theEngineThatLastOpenedTheCameraReleasesItWhenHidden() {
        WalkAroundWallpaper service = Robolectric.buildService(WalkAroundWallpaper.class).create().get();
        WalkAroundWallpaper.CameraEngine home = engine(service, false);
        // A second engine on the same service, in preview mode; becoming visible reopens the
        // shared static camera, so this engine is now the last one to open it.
        WalkAroundWallpaper.CameraEngine chooser = engine(service, true);
        // the hidden home engine leaves the shown chooser's camera open
        home.onVisibilityChanged(false);
        assertTrue(shadowOf(WalkAroundWallpaper.camera).isPreviewing());
        chooser.onVisibilityChanged(false);
        assertNull(WalkAroundWallpaper.camera);
        // Home is the last opener again, so hiding it does release the camera it opened.
        home.onVisibilityChanged(true);
        Camera camera = WalkAroundWallpaper.camera;
        home.onVisibilityChanged(false);
        assertNull(WalkAroundWallpaper.camera);
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void bootTimeAndPreviewModeDrawTheirMessages() {
        // Before boot completes, a non-preview engine draws the boot message and opens no camera,
        // while a preview engine draws its own message and still previews.
        BootCompletedReceiver.bootCompleted = false;
        WalkAroundWallpaper.CameraEngine e = engine(false);
        assertEquals(e.wallpaper.getString(R.string.error_bootup), drawn(e));
        assertNull(WalkAroundWallpaper.camera);
        BootCompletedReceiver.bootCompleted = true;
        e = engine(true);
        assertEquals(e.wallpaper.getString(R.string.error_preview_mode), drawn(e));
        assertTrue(shadowOf(WalkAroundWallpaper.camera).isPreviewing());
    }

    @Test
    public void bootCompletedBroadcastEndsBootTime() {
        // Each check builds a new engine, so it reads the boot flag as it stands after the
        // broadcast has been handled.
        BootCompletedReceiver.bootCompleted = false;
        assertTrue(engine(false).recentBoot);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(engine(false).recentBoot);
    }

    @Test
    public void doubleTapSavesPhotoByBothPathsOnlyWhenCaptureOn() {
        saved();
        // With capture off, a double tap saves nothing and shows no toast.
        prefs.edit().putBoolean("take_picture", false).apply();
        WalkAroundWallpaper.CameraEngine e = engine(false);
        tap(e, 10, 10, 2);
        assertEquals(0, saved());
        assertNull(ShadowToast.getLatestToast());
        // With the shutter sound on, the photo comes from a full capture and is saved at once;
        // with it off, the photo is taken from the next preview frame, which the test feeds in by
        // hand.
        prefs.edit().putBoolean("take_picture", true).putBoolean("shutter_sound", true).apply();
        tap(e, 10, 10, 2);
        assertEquals(1, saved());
        assertEquals("Image capture", ShadowToast.getTextOfLatestToast());
        prefs.edit().putBoolean("shutter_sound", false).apply();
        tap(e, 10, 10, 2);
        Camera.Size s = WalkAroundWallpaper.camera.getParameters().getPreviewSize();
        // The frame holds 12 bits per pixel, so it is width × height × 3 / 2 bytes; a 320x240
        // preview, for example, gives 115200 bytes.
        shadowOf(WalkAroundWallpaper.camera).invokePreviewCallback(new byte[s.width * s.height * 3 / 2]);
        assertEquals(1, saved());
        assertEquals("Picture saved", ShadowToast.getTextOfLatestToast());
        assertTrue(CameraSettings.saveDirectory.endsWith("/Transparent Screen Wallpaper"));
    }

    @Test
    public void aPhotoThatCannotBeWrittenRestartsThePreviewAndSaysSo() throws Exception {
        saved();
        File folder = new File(CameraSettings.saveDirectory);
        folder.delete();
        assertTrue(folder.createNewFile()); // a file where the folder should be: nothing can be written
        try {
            // Shutter sound on selects the full-capture path, whose save then fails because of the
            // file that replaced the folder.
            prefs.edit().putBoolean("shutter_sound", true).apply();
            WalkAroundWallpaper.CameraEngine e = engine(false);
            // The preview is stopped first, so the isPreviewing check below can only pass if the
            // failure path starts it again.
            WalkAroundWallpaper.camera.stopPreview();
            tap(e, 10, 10, 2);
            assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
            assertTrue(shadowOf(WalkAroundWallpaper.camera).isPreviewing());
        } finally {
            folder.delete();
        }
    }

    /** A camera that another app has taken: reconnecting to it fails. */
    @Implements(Camera.class)
    public static class BusyCamera extends ShadowCamera {
        @Implementation
        protected void reconnect() {
            // Any reconnect attempt fails, as it would if another app held the camera.
            throw new RuntimeException("camera in use");
        }
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void rotationWhenTheCameraCannotReconnectLeavesItReleased() {
        WalkAroundWallpaper.CameraEngine e = engine(false);
        Camera camera = WalkAroundWallpaper.camera;
        // A configuration change makes the service reconnect the camera; when reconnecting throws,
        // the camera ends up released and the static field is cleared.
        e.wallpaper.onConfigurationChanged(new Configuration());
        assertNull(WalkAroundWallpaper.camera);
        assertTrue(shadowOf(camera).isReleased());
    }

    /**
     * Builds a touchscreen event with one pointer per x value, ids 0 to n-1, all at y = 300.
     */
    static MotionEvent touch(int action, float... xs) {
        PointerProperties[] pp = new PointerProperties[xs.length];
        PointerCoords[] pc = new PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            pp[i] = new PointerProperties();
            pp[i].id = i;
            pc[i] = new PointerCoords();
            pc[i].x = xs[i];
            pc[i].y = 300;
        }
        long t = SystemClock.uptimeMillis();
        return obtain(t, t, action, xs.length, pp, pc, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /**
     * Puts one finger at x 0 and a second at x 400, moves the second by d twice, then lifts both,
     * and returns the camera zoom. For d = 60 the span goes 400, 460, 520 (spreading); for d = -60
     * it goes 400, 340, 280 (pinching).
     */
    static int pinch(WalkAroundWallpaper.CameraEngine e, int d) {
        e.onTouchEvent(touch(ACTION_DOWN, 0));
        e.onTouchEvent(touch(ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, 0, 400));
        e.onTouchEvent(touch(ACTION_MOVE, 0, 400 + d));
        e.onTouchEvent(touch(ACTION_MOVE, 0, 400 + 2 * d));
        e.onTouchEvent(touch(ACTION_POINTER_UP | 1 << ACTION_POINTER_INDEX_SHIFT, 0, 400 + 2 * d));
        e.onTouchEvent(touch(ACTION_UP, 0));
        return WalkAroundWallpaper.camera.getParameters().getZoom();
    }

    @Test
    public void pinchMovesZoomOneStepWithinRangeOnlyWhenZoomOn() {
        Camera.Parameters p = Camera.open(0).getParameters();
        p.set("zoom-supported", "true");
        // With max-zoom 1 the range is 0 to 1, so each pinch moves one step and the limit shows at
        // both ends: 0 to 1, stays at 1, 1 to 0, stays at 0.
        p.set("max-zoom", 1);
        p.setZoom(0);
        WalkAroundWallpaper.CameraEngine e = engine(false);
        assertEquals(1, pinch(e, 60));
        assertEquals(1, pinch(e, 60));
        assertEquals(0, pinch(e, -60));
        assertEquals(0, pinch(e, -60));
        // With zoom turned off, spreading leaves the zoom at 0.
        prefs.edit().putBoolean("zoom", false).apply();
        assertEquals(0, pinch(e, 60));
    }
}
