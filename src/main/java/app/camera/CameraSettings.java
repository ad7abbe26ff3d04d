/*
 * Reads and writes per-camera settings in the "key_walkaround_settings" SharedPreferences file and
 * applies them to the legacy android.hardware.Camera API. An instance binds a Context and a camera
 * id. The rotation and preview-size logic read preferences through it. applyPreviewSize and
 * cacheSupportedOptions write their results back, so later calls take the stored value instead of
 * recomputing. Static helpers resolve the chosen camera id from the same file and build
 * timestamped photo paths under a fixed folder on external storage.
 */
package app.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.Camera;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.setting.WalkAroundSettings;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

import java.io.File;
import java.util.List;

public class CameraSettings {
    /**
     * Evaluated once when the class loads; buildPhotoFileName prefixes every name with it.
     */
    public static final String saveDirectory = Environment.getExternalStorageDirectory().toString() + "/Transparent Screen Wallpaper";
    public Context context;
    public int cameraId;
    public SharedPreferences preferences;

    public CameraSettings(Context context, int i) {
        this.context = context;
        ImageView imageView = WalkAroundSettings.imageView;
        // Mode 0 is MODE_PRIVATE; getCameraId opens the same file, so both see the same stored
        // values.
        this.preferences = context.getSharedPreferences("key_walkaround_settings", 0);
        this.cameraId = i;
    }

    /**
     * Maps 1, 2 and 3 to 90, 180 and 270 degrees (anything else to 0), then combines that with the
     * camera's mounted orientation and a user correction. Camera id 1 adds the degrees and any
     * other id subtracts them; the +360 keeps the sum non-negative before % 360. Example: id 0,
     * orientation 90, input 3, correction 0 gives (90 - 270 + 360) % 360 = 180.
     */
    public int getRotationForOrientation(int i) {
        int i2;
        switch (i) {
            case 1:
                i2 = 90;
                break;
            case 2:
                i2 = 180;
                break;
            case 3:
                i2 = 270;
                break;
            default:
                i2 = 0;
                break;
        }
        CameraHelper.CameraInfo cameraInfo = new CameraHelper().getCameraInfo(this.cameraId);
        // The correction is kept as a string preference, so it must parse as an integer or
        // parseInt throws NumberFormatException; when absent it defaults to "0".
        int parseInt = Integer.parseInt(preferences.getString(context.getString(R.string.key_correct_rotation), "0"));
        // When CameraHelper returns no info, 270 is assumed for id 1 and 90 for any other id.
        return this.cameraId == 1 ? (parseInt + ((cameraInfo != null ? cameraInfo.orientation : 270) + i2) + 360) % 360 : (parseInt + (((cameraInfo != null ? cameraInfo.orientation : 90) - i2) + 360)) % 360;
    }

    /**
     * Only a stored value of exactly "1" yields 1; a missing key (default "") or any other string
     * yields 0.
     */
    public static int getCameraId(Context context) {
        ImageView imageView = WalkAroundSettings.imageView;
        SharedPreferences sharedPreferences = context.getSharedPreferences("key_walkaround_settings", 0);
        String string = context.getString(R.string.key_cameraid);
        return sharedPreferences.getString(string, "").equals("1") ? 1 : 0;
    }

    /**
     * Uses the cached "<width>x<height>" string for this camera when present; otherwise picks a
     * size from the camera's supported list and caches it, so the search runs once per camera id.
     */
    public void applyPreviewSize(android.hardware.Camera.Parameters parameters) {
        int i = 0;
        String a2 = WalkAroundSettings.getCameraKey(this.cameraId, "preview size");
        String string = this.preferences.getString(a2, null);
        if (string != null) {
            // Stored as "<width>x<height>"
            int indexOf = string.indexOf(120);
            parameters.setPreviewSize(Integer.parseInt(string.substring(0, indexOf)), Integer.parseInt(string.substring(indexOf + 1)));
        } else {
            boolean z;
            int i2;
            int i3 = 0;
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            // 1 is Configuration.ORIENTATION_PORTRAIT; in portrait the display dimensions are
            // swapped, so a 1080x1920 portrait screen looks for a 1920x1080 preview.
            if (configuration.orientation == 1) {
                z = true;
            } else {
                z = false;
            }
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
            if (supportedPreviewSizes != null) {
                if (z) {
                    i2 = displayMetrics.heightPixels;
                } else {
                    i2 = displayMetrics.widthPixels;
                }
                int i4;
                if (z) {
                    i4 = displayMetrics.widthPixels;
                } else {
                    i4 = displayMetrics.heightPixels;
                }
                boolean equals = false;
                for (Camera.Size size : supportedPreviewSizes) {
                    if (size.width == i2 && size.height == i4) {
                        parameters.setPreviewSize(size.width, size.height);
                        equals = true;
                    }
                }
                if (!equals) {
                    // No exact match: pick the size with the smallest absolute aspect ratio difference
                    float f = ((float) i2) / ((float) i4);
                    float f2 = Float.MAX_VALUE;
                    for (Camera.Size size2 : supportedPreviewSizes) {
                        float f3 = Math.abs(f - (((float) size2.width) / ((float) size2.height)));
                        if (f3 < f2) {
                            i = size2.height;
                            i3 = size2.width;
                        } else {
                            // f2 holds the smallest difference so far; without improvement f3 is
                            // reset so the assignment below leaves f2 unchanged.
                            f3 = f2;
                        }
                        f2 = f3;
                    }
                    parameters.setPreviewSize(i3, i);
                }
            }
            // Runs even when the supported list is null, caching whatever preview size the
            // parameters already held, so the next call takes the stored branch.
            SharedPreferences.Editor edit = this.preferences.edit();
            Camera.Size previewSize = parameters.getPreviewSize();
            edit.putString(a2, new StringBuilder(String.valueOf(previewSize.width)).append("x").append(previewSize.height).toString());
            edit.commit();
        }
    }

    /**
     * kk is the 1-24 hour field; names resolve only to the second, so two calls within the same
     * second return the same path.
     */
    public static String buildPhotoFileName() {
        return new StringBuilder(String.valueOf(saveDirectory)).append(File.separator).append(DateFormat.format("yyyy-MM-dd_kk.mm.ss", System.currentTimeMillis()).toString()).append(".JPG").toString();
    }

    /**
     * Copies one kind of supported-option list into preferences once per camera: the index-0 key
     * doubles as a marker, and when it is already stored the method returns without touching the
     * camera.
     */
    public void cacheSupportedOptions(Camera camera, String str) {
        if (camera != null && this.preferences.getString(WalkAroundSettings.supportedOptionKey(this.cameraId, str, 0), null) == null) {
            try {
                int size;
                List list = null;
                SharedPreferences.Editor edit = this.preferences.edit();
                Camera.Parameters parameters = camera.getParameters();
                String str2 = null;
                int i = 0;
                // Only these four option names are recognized; any other leaves list null and
                // commits an empty edit.
                if (str.equals("supported white balance")) {
                    list = parameters.getSupportedWhiteBalance();
                    i = R.string.key_white_balance;
                    str2 = parameters.getWhiteBalance();
                } else if (str.equals("supported color effect")) {
                    list = parameters.getSupportedColorEffects();
                    i = R.string.key_color_effect;
                    str2 = parameters.getColorEffect();
                } else if (str.equals("supported flash mode")) {
                    list = parameters.getSupportedFlashModes();
                    i = R.string.key_flash_mode;
                    str2 = parameters.getFlashMode();
                } else if (str.equals("supported focus mode")) {
                    list = parameters.getSupportedFocusModes();
                    i = R.string.key_focus_mode;
                    str2 = parameters.getFocusMode();
                }
                // A null list, meaning the camera reports no values for that option, writes
                // nothing, not even the index-0 marker, so a later call queries again.
                if (list != null) {
                    int i2 = 0;
                    for (size = list.size(); i2 < size; size = size) {
                        // Each entry goes under its own index key, 0 through size-1.
                        edit.putString(WalkAroundSettings.supportedOptionKey(this.cameraId, str, i2), (String) list.get(i2));
                        i2++;
                    }
                    // Also stores the camera's current value under the per-camera key built from
                    // that option's resource string.
                    edit.putString(WalkAroundSettings.getCameraKey(this.cameraId, context.getString(i)), str2);
                }
                edit.commit();
            } catch (Exception e) {

            }
        }
    }
}
