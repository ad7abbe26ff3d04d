/*
 * Works out camera settings for one camera id from a private SharedPreferences file, and writes
 * back the values it chooses so later calls reuse them. Instances read the same preference file
 * that the static getCameraId reads, and preview size, rotation correction and supported-option
 * lists are each keyed per camera through WalkAroundSettings. applyPreviewSize and
 * cacheSupportedOptions both skip their work when a value is already stored, so only the first
 * call for a camera probes Camera.Parameters. buildPhotoFileName needs no instance and names
 * photos by the current time.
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
import android.view.Surface;

import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.setting.WalkAroundSettings;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

import java.io.File;
import java.util.List;

public class CameraSettings {
    /**
     * Built once when the class loads, from the external storage root; the paths from
     * buildPhotoFileName sit directly inside this folder.
     */
    public static final String saveDirectory = Environment.getExternalStorageDirectory().toString() + "/Transparent Screen Wallpaper";
    public Context context;
    public int cameraId;
    public SharedPreferences preferences;

    public CameraSettings(Context context, int cameraId) {
        this.context = context;
        // Same preference file name as in getCameraId; the two must stay equal for the stored
        // camera choice and the per-camera values to agree.
        this.preferences = context.getSharedPreferences("key_walkaround_settings", Context.MODE_PRIVATE);
        this.cameraId = cameraId;
    }

    /**
     * Turns a Surface.ROTATION_* constant into the degrees the preview must turn, from the
     * camera's mounted orientation plus a correction stored as a string; any value other than the
     * three listed rotations counts as 0 degrees.
     */
    public int getRotationForOrientation(int rotation) {
        int degrees;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        // When CameraHelper returns no info, camera 1 falls back to an orientation of 270 and any
        // other camera to 90.
        CameraHelper.CameraInfo cameraInfo = new CameraHelper().getCameraInfo(this.cameraId);
        // The correction must be stored as an integer string; anything else makes Integer.parseInt
        // throw NumberFormatException.
        int correction = Integer.parseInt(preferences.getString(context.getString(R.string.key_correct_rotation), "0"));
        // Camera 1 adds the screen degrees, other cameras subtract them, and the +360 keeps the
        // sum non-negative before % 360. Example: a back camera at 90 with ROTATION_90 gives (0 +
        // (90 - 90) + 360) % 360 = 0; camera 1 at 270 with ROTATION_90 gives (0 + 360 + 360) % 360
        // = 0.
        return this.cameraId == 1 ? (correction + ((cameraInfo != null ? cameraInfo.orientation : 270) + degrees) + 360) % 360 : (correction + (((cameraInfo != null ? cameraInfo.orientation : 90) - degrees) + 360)) % 360;
    }

    public static int getCameraId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("key_walkaround_settings", Context.MODE_PRIVATE);
        String key = context.getString(R.string.key_cameraid);
        // Only the exact string "1" selects camera 1; a missing key or any other value gives 0.
        return sharedPreferences.getString(key, "").equals("1") ? 1 : 0;
    }

    /**
     * Sets the preview size, preferring a size stored earlier for this camera; otherwise it picks
     * one from the screen size and stores it, so the search runs once per camera.
     */
    public void applyPreviewSize(android.hardware.Camera.Parameters parameters) {
        int bestHeight = 0;
        String key = WalkAroundSettings.getCameraKey(this.cameraId, "preview size");
        String stored = this.preferences.getString(key, null);
        if (stored != null) {
            // Stored as "<width>x<height>"
            int separator = stored.indexOf('x');
            // A stored value with no 'x' makes indexOf return -1, and the substring call then
            // throws.
            parameters.setPreviewSize(Integer.parseInt(stored.substring(0, separator)), Integer.parseInt(stored.substring(separator + 1)));
        } else {
            boolean portrait;
            int targetWidth;
            int bestWidth = 0;
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            // Camera preview sizes are landscape, so in portrait the screen height is matched
            // against size.width.
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                portrait = true;
            } else {
                portrait = false;
            }
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
            // With no list of supported sizes, the parameters keep their current preview size, and
            // that size is what gets stored below.
            if (supportedPreviewSizes != null) {
                if (portrait) {
                    targetWidth = displayMetrics.heightPixels;
                } else {
                    targetWidth = displayMetrics.widthPixels;
                }
                int targetHeight;
                if (portrait) {
                    targetHeight = displayMetrics.widthPixels;
                } else {
                    targetHeight = displayMetrics.heightPixels;
                }
                boolean found = false;
                // There is no break, so every exact match is applied and the last one wins; all
                // such matches have the same size.
                for (Camera.Size size : supportedPreviewSizes) {
                    if (size.width == targetWidth && size.height == targetHeight) {
                        parameters.setPreviewSize(size.width, size.height);
                        found = true;
                    }
                }
                if (!found) {
                    // No exact match: pick the size with the smallest absolute aspect ratio difference
                    float targetRatio = (float) targetWidth / targetHeight;
                    float bestDifference = Float.MAX_VALUE;
                    // Keeps the first size with the smallest difference, since ties fail the
                    // strict <, and bestDifference ends as the running minimum. Example: a
                    // portrait screen of 1080x2340 gives a target of 2340x1080, a ratio of about
                    // 2.17; 1920x1080 (1.78, off by 0.39) loses to 1440x720 (2.0, off by 0.17).
                    for (Camera.Size size : supportedPreviewSizes) {
                        float difference = Math.abs(targetRatio - (float) size.width / size.height);
                        if (difference < bestDifference) {
                            bestHeight = size.height;
                            bestWidth = size.width;
                        } else {
                            difference = bestDifference;
                        }
                        bestDifference = difference;
                    }
                    parameters.setPreviewSize(bestWidth, bestHeight);
                }
            }
            // commit writes synchronously, so the next call for this camera finds the stored size.
            SharedPreferences.Editor edit = this.preferences.edit();
            Camera.Size previewSize = parameters.getPreviewSize();
            edit.putString(key, previewSize.width + "x" + previewSize.height);
            edit.commit();
        }
    }

    /**
     * Time parts are joined by dots, so the name holds no colons; two photos taken in the same
     * second get the same name.
     */
    public static String buildPhotoFileName() {
        return saveDirectory + File.separator + DateFormat.format("yyyy-MM-dd_kk.mm.ss", System.currentTimeMillis()) + ".JPG";
    }

    public void cacheSupportedOptions(Camera camera, String option) {
        // The key for index 0 of the option marks the list as cached, so once a list is stored
        // later calls do nothing. When the camera reports no list, nothing is stored and the probe
        // runs again on the next call.
        if (camera != null && this.preferences.getString(WalkAroundSettings.supportedOptionKey(this.cameraId, option, 0), null) == null) {
            // Any exception is swallowed; if it happens before commit, nothing is written and the
            // next call tries again.
            try {
                List<String> values = null;
                SharedPreferences.Editor edit = this.preferences.edit();
                Camera.Parameters parameters = camera.getParameters();
                String current = null;
                int keyId = 0;
                // An option string outside these four leaves values null, so only an empty edit is
                // committed.
                if (option.equals("supported white balance")) {
                    values = parameters.getSupportedWhiteBalance();
                    keyId = R.string.key_white_balance;
                    current = parameters.getWhiteBalance();
                } else if (option.equals("supported color effect")) {
                    values = parameters.getSupportedColorEffects();
                    keyId = R.string.key_color_effect;
                    current = parameters.getColorEffect();
                } else if (option.equals("supported flash mode")) {
                    values = parameters.getSupportedFlashModes();
                    keyId = R.string.key_flash_mode;
                    current = parameters.getFlashMode();
                } else if (option.equals("supported focus mode")) {
                    values = parameters.getSupportedFocusModes();
                    keyId = R.string.key_focus_mode;
                    current = parameters.getFocusMode();
                }
                if (values != null) {
                    for (int index = 0; index < values.size(); index++) {
                        edit.putString(WalkAroundSettings.supportedOptionKey(this.cameraId, option, index), values.get(index));
                    }
                    // Also stores the camera's current value under the matching setting key for
                    // this camera, replacing what that key held.
                    edit.putString(WalkAroundSettings.getCameraKey(this.cameraId, context.getString(keyId)), current);
                }
                edit.commit();
            } catch (Exception e) {

            }
        }
    }
}
