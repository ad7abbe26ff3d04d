/*
 * Binds each control of the settings screen to one preference: spinners and check boxes read their
 * saved value on creation and write back on every change. Per-camera settings are stored under
 * keys suffixed with the camera id. The per-camera lists of supported values are read from indexed
 * keys that CameraSettings fills while loadCameraOptions holds a camera. Changing the camera
 * spinner reruns loadCameraOptions, which rebinds the per-camera spinners for the new id. The
 * screen also schedules SettingsInterstitialAdLoader one second after creation, cancels it on back
 * or destroy, and loads a native banner ad.
 */
package com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.setting;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.camera.CameraHelper;
import app.camera.CameraSettings;
import app.camera.NativeAdBannerListener;
import app.camera.SettingsInterstitialAdLoader;
import util.ActivityNavigator;

/**
 * Turns the live wallpaper on and edits the settings WalkAroundWallpaper reads, all kept in the
 * "key_walkaround_settings" preferences.
 */
public class WalkAroundSettings extends AppCompatActivity {
    /**
     * These are static, so each new instance overwrites them, and onResume toggles whichever pair
     * the latest onCreate found.
     */
    public static View wallpaperOnView;
    public static View wallpaperOffView;
    /**
     * Both fields are written and read by SettingsInterstitialAdLoader, which shares them between
     * its timeout and its ad callbacks.
     */
    public ProgressDialog progressDialog;
    public InterstitialAd interstitialAd;
    /**
     * Kept so onBackPressed and onDestroy can remove the pending ad loader before it runs.
     */
    public Handler handler;
    public Runnable runnable;
    public SharedPreferences prefs;

    /**
     * Every caller passing this name with MODE_PRIVATE gets the same store, so this static helper
     * gives all callers one settings file.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("key_walkaround_settings", Context.MODE_PRIVATE);
    }

    /** A setting kept per camera, e.g. "white_balance_1". */
    public static String getCameraKey(int cameraId, String key) {
        return key + "_" + cameraId;
    }

    /** Entry index of the option list CameraSettings.cacheSupportedOptions stores. */
    public static String supportedOptionKey(int cameraId, String option, int index) {
        // For example, camera 0, option "supported flash mode" and index 2 give "supported flash
        // mode_0_2".
        return getCameraKey(cameraId, option) + "_" + index;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk_around_settings);
        handler = new Handler();
        // The activity passes itself as both settings and context. After 1000 ms the loader shows
        // its wait dialog and starts the interstitial load.
        runnable = new SettingsInterstitialAdLoader(this, this);
        handler.postDelayed(runnable, 1000L);
        CardView nativeContainerCard = findViewById(R.id.cv_native_ad);
        NativeAdLayout nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        final LinearLayout[] nativeAdView = new LinearLayout[1];
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_banner_native));
        nativeBannerAd.loadAd(
                nativeBannerAd
                        .buildLoadAdConfig()
                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                        .withAdListener(new NativeAdBannerListener(this, nativeContainerCard, nativeBannerAd, this, nativeAdView, nativeAdContainer))
                        .build());

        // prefs must be set before the bind calls below, which read and write it.
        prefs = getPreferences(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        wallpaperOnView = findViewById(R.id.wallpaper_on);
        wallpaperOffView = findViewById(R.id.wallpaper_off);
        findViewById(R.id.set_live_wallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system live wallpaper picker with WalkAroundWallpaper preselected as
                // the component.
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(WalkAroundSettings.this, WalkAroundWallpaper.class));
                startActivity(intent);
            }
        });

        // These keys are plain, not per camera. Picking another camera in this spinner reloads the
        // per-camera spinners.
        bindSpinner(R.id.spinner_camera, R.array.settings_camera_entries, R.array.settings_camera_values,
                getString(R.string.key_cameraid));
        bindSpinner(R.id.spinner_correct_rotation, R.array.settings_rotation_entries, R.array.settings_rotation_values,
                getString(R.string.key_correct_rotation));
        // Each check box starts from the stored boolean, or from the bool resource when nothing is
        // stored.
        bindCheckBox(R.id.check_take_picture, R.string.key_take_picture, R.bool.default_camera_take_picture);
        bindCheckBox(R.id.check_shutter_sound, R.string.key_shutter_sound, R.bool.default_camera_shutter_sound);
        bindCheckBox(R.id.check_qr, R.string.key_qr, R.bool.default_camera_qr);
        bindCheckBox(R.id.check_zoom, R.string.key_zoom, R.bool.default_camera_zoom);
        loadCameraOptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked every time the screen comes back to the front, so returning from the wallpaper
        // picker updates the views. A missing flag counts as off.
        boolean on = ActivityNavigator.getBoolean(this, "isWallpaper", false);
        wallpaperOnView.setVisibility(on ? View.VISIBLE : View.GONE);
        wallpaperOffView.setVisibility(on ? View.GONE : View.VISIBLE);
    }

    /**
     * Fills the per-camera choices for the selected camera. The camera is opened briefly, unless
     * the wallpaper holds it, to cache its options and read its picture sizes.
     */
    public void loadCameraOptions() {
        int cameraId = CameraSettings.getCameraId(this);
        CameraSettings cameraSettings = new CameraSettings(this, cameraId);
        // When the wallpaper already has a camera open, that camera is read instead of opening
        // another.
        Camera camera = WalkAroundWallpaper.camera;
        if (camera == null) {
            // Any failure to open leaves camera null. The picture-size list is then empty, and the
            // option spinners show whatever lists were cached before.
            try {
                camera = new CameraHelper().openCameraById(cameraId);
            } catch (Exception e) {
                camera = null;
            }
        }
        List<String> sizes = new ArrayList<>();
        String currentSize = null;
        if (camera != null) {
            // Each call stores that option's values under indexed keys, which bindOptionSpinner
            // reads back below.
            for (String option : new String[]{"supported white balance", "supported color effect",
                    "supported flash mode", "supported focus mode"})
                cameraSettings.cacheSupportedOptions(camera, option);
            Camera.Parameters parameters = camera.getParameters();
            // Sizes become strings such as "1920x1080", the same form used for the saved value and
            // for currentSize.
            for (Camera.Size size : parameters.getSupportedPictureSizes())
                sizes.add(size.width + "x" + size.height);
            currentSize = parameters.getPictureSize().width + "x" + parameters.getPictureSize().height;
            // Only a camera opened here is released; the wallpaper's camera stays with the
            // wallpaper.
            if (camera != WalkAroundWallpaper.camera)
                camera.release();
        }
        // Labels and values are the same list. currentSize is the fallback, so when nothing is
        // saved the camera's present size is preselected.
        bindSpinner(R.id.spinner_picture_size, sizes, sizes,
                getCameraKey(cameraId, getString(R.string.key_picture_size)), currentSize);
        bindOptionSpinner(R.id.spinner_white_balance, cameraId, "supported white balance", R.string.key_white_balance);
        bindOptionSpinner(R.id.spinner_flash_mode, cameraId, "supported flash mode", R.string.key_flash_mode);
        bindOptionSpinner(R.id.spinner_focus_mode, cameraId, "supported focus mode", R.string.key_focus_mode);
        bindOptionSpinner(R.id.spinner_color_effect, cameraId, "supported color effect", R.string.key_color_effect);
    }

    public void bindOptionSpinner(int spinnerId, int cameraId, String option, int keyId) {
        List<String> values = new ArrayList<>();
        String value;
        // Collects the entries at index 0, 1, 2 and so on until the first missing key. For
        // example, with _0 and _1 stored and _2 absent, the list has two values; a gap hides every
        // later entry.
        while ((value = prefs.getString(supportedOptionKey(cameraId, option, values.size()), null)) != null)
            values.add(value);
        // With a null fallback and nothing saved, no item is preselected and the spinner starts at
        // its first entry.
        bindSpinner(spinnerId, values, values, getCameraKey(cameraId, getString(keyId)), null);
    }

    /** Plain-key choice whose default ("0") is its first value. */
    public void bindSpinner(int spinnerId, int entriesId, int valuesId, String key) {
        List<String> values = Arrays.asList(getResources().getStringArray(valuesId));
        // The values array must not be empty, because values.get(0) supplies the fallback.
        bindSpinner(spinnerId, Arrays.asList(getResources().getStringArray(entriesId)), values, key, values.get(0));
    }

    /** Preselects the saved value (or fallback) and saves the user's new choice. */
    public void bindSpinner(int spinnerId, List<String> labels, final List<String> values, final String key,
                            final String fallback) {
        Spinner spinner = findViewById(spinnerId);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // indexOf gives -1 when the stored value is not in this list, or when both the stored
        // value and the fallback are null. The selection then stays at the first item.
        int saved = values.indexOf(prefs.getString(key, fallback));
        if (saved >= 0)
            spinner.setSelection(saved);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner also reports its initial selection, and this check makes that
                // report, or any reselect of the stored value, a no-op. When nothing matched, that
                // first report stores the first value.
                if (values.get(position).equals(prefs.getString(key, fallback)))
                    return;
                // apply() writes to disk later, but the in-memory value changes at once, so the
                // next getString already sees it.
                prefs.edit().putString(key, values.get(position)).apply();
                // Another camera has its own sizes and options
                if (key.equals(getString(R.string.key_cameraid)))
                    loadCameraOptions();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void bindCheckBox(int checkBoxId, final int keyId, int defaultId) {
        CheckBox checkBox = findViewById(checkBoxId);
        checkBox.setChecked(prefs.getBoolean(getString(keyId), getResources().getBoolean(defaultId)));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefs.edit().putBoolean(getString(keyId), isChecked).apply();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The dispatcher runs the default back handling. removeCallbacks then drops the ad loader
        // if it has not run yet.
        getOnBackPressedDispatcher().onBackPressed();
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes an ad loader that has not run yet, so it does not build a dialog for a destroyed
        // activity.
        handler.removeCallbacks(runnable);
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }
}
