/*
 * Drives WalkAroundWallpaper's camera engine to check when a centre tap installs a
 * QrPreviewCallback and what that callback does with a decoded frame: it toasts the text and
 * starts an activity whose action and data depend on the code's scheme. frame() builds NV21
 * previews and scanCallback() reports which preview callback a tap installed.
 */
package app.camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.setting.WalkAroundSettings;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.setting.WalkAroundWallpaper;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.setting.WalkAroundWallpaperTest;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class QrPreviewCallbackTest {

    /**
     * Builds a 200x200 NV21 frame: 40000 luma bytes, 0 for set modules and 255 elsewhere, then
     * 20000 chroma bytes left at the neutral 128. A null text still encodes "-" but draws every
     * luma byte white, giving a frame with no code.
     */
    static byte[] frame(String text) throws Exception {
        byte[] nv21 = new byte[200 * 200 * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        BitMatrix code = new QRCodeWriter().encode(text == null ? "-" : text, BarcodeFormat.QR_CODE, 200, 200);
        for (int i = 0; i < 200 * 200; i++)
            nv21[i] = (byte) (text != null && code.get(i % 200, i / 200) ? 0 : 255);
        return nv21;
    }

    /**
     * Clears the shadow camera's previewCallback field first, so a null result means this tap
     * installed nothing rather than an earlier value lingering.
     */
    static Object scanCallback(WalkAroundWallpaper.CameraEngine e, int dx) {
        ReflectionHelpers.setField(shadowOf(WalkAroundWallpaper.camera), "previewCallback", null);
        WalkAroundWallpaperTest.tap(e, e.centerX + dx, e.centerY, 1);
        return ReflectionHelpers.getField(shadowOf(WalkAroundWallpaper.camera), "previewCallback");
    }

    @Test
    public void centreTapScansOnceQrIsTurnedOn() {
        WalkAroundWallpaperTest.reset();
        WalkAroundSettings.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("qr", false).apply();
        WalkAroundWallpaper.CameraEngine e = WalkAroundWallpaperTest.engine(false);
        assertNull(scanCallback(e, 0));
        WalkAroundSettings.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("qr", true).apply();
        // With QR on, a tap 100 pixels right of centre still installs nothing; only the centre tap
        // does.
        assertNull(scanCallback(e, 100));
        assertTrue(scanCallback(e, 0) instanceof QrPreviewCallback);
    }

    @Test
    public void scannedCodesStartTheirActionsAndNoCodeKeepsPreviewing() throws Exception {
        WalkAroundWallpaperTest.reset();
        WalkAroundWallpaper.CameraEngine e = WalkAroundWallpaperTest.engine(false);
        Camera camera = WalkAroundWallpaper.camera;
        camera.getParameters().setPreviewSize(200, 200);
        // Each row holds the encoded text, the expected action and the expected data; mail expects
        // data of only "mailto:", and smsto:number:message becomes sms:number?body=message.
        String[][] cases = {
                {"https://example.com/qr", Intent.ACTION_VIEW, "https://example.com/qr"},
                {"mailto:me@example.com", Intent.ACTION_SENDTO, "mailto:"},
                {"tel:+15551234", Intent.ACTION_DIAL, "tel:+15551234"},
                {"smsto:+15551234:hi", Intent.ACTION_SENDTO, "sms:+15551234?body=hi"},
                {"geo:48.85,2.35", Intent.ACTION_VIEW, "geo:48.85,2.35"}};
        for (String[] c : cases) {
            ((Camera.PreviewCallback) scanCallback(e, 0)).onPreviewFrame(frame(c[0]), camera);
            assertEquals(c[0], ShadowToast.getTextOfLatestToast());
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(c[1] + " " + c[2], intent.getAction() + " " + intent.getDataString());
        }
        int toasts = ShadowToast.shownToastCount();
        // Preview is stopped before the codeless tap and frame, so isPreviewing being true shows
        // that path leaves the preview running again, with no toast and no started activity.
        camera.stopPreview();
        ((Camera.PreviewCallback) scanCallback(e, 0)).onPreviewFrame(frame(null), camera);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(shadowOf(camera).isPreviewing());
    }
}
