/*
 * Runs a live wallpaper that shows the device camera preview as the home screen background, with a
 * tap near the center to scan a QR code, a double tap to capture a photo and a pinch to zoom. The
 * service owns one static Camera that every engine shares; an engine opens or reconnects it when
 * shown, applies the stored camera settings, binds it to its own surface and starts the preview,
 * and releases it when hidden if it was the last engine to claim it. Camera parameters are only
 * applied while the preview is stopped, so each restart path stops the preview first, then opens
 * the camera, applies parameters and starts the preview again. Settings changes reach a live
 * engine through a preference listener that refreshes its tap flags.
 */
package com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;

import app.camera.CameraHelper;
import app.camera.CameraSettings;
import app.camera.PhotoCaptureCallback;
import app.camera.PhotoSaveCallback;
import app.camera.QrPreviewCallback;

import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

import java.io.IOException;

import util.ActivityNavigator;

/**
 * Services live wallpaper engines; the camera helpers on it are also called from each engine, so
 * camera state is kept at service level rather than per engine.
 */
public class WalkAroundWallpaper extends WallpaperService {
    /**
     * Set in onCreate to the running service so other code can reach it statically.
     */
    public static WalkAroundWallpaper instance;
    /**
     * Static so every engine, including a short-lived preview engine, works with one hardware
     * camera; null means no camera is held.
     */
    public static Camera camera;
    public CameraSettings cameraConfig;
    public CameraHelper cameraHelper;
    public SharedPreferences settingsPrefs;
    /**
     * The engine that most recently claimed the camera on becoming visible; only that engine
     * releases the camera when it is hidden.
     */
    public CameraEngine engine;
    public SharedPreferences myPrefs;
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences walkAroundPrefs;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so code that reads the static instance sees this service
        // as soon as it exists.
        instance = this;
        cameraHelper = new CameraHelper();
        settingsPrefs = WalkAroundSettings.getPreferences(getApplicationContext());
        cameraConfig = new CameraSettings(getApplicationContext(),
                CameraSettings.getCameraId(getApplicationContext()));
    }

    @Override
    public Engine onCreateEngine() {
        return new CameraEngine();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A rotation changes the display orientation, so a held camera is stopped, reconnected and
        // reconfigured; with no camera held nothing is done.
        super.onConfigurationChanged(newConfig);
        if (camera != null) {
            if (cameraHelper.isPreviewing(camera))
                camera.stopPreview();
            if (openCamera()) {
                applyParameters();
                startPreview();
            }
        }
    }

    /**
     * Copies the stored per-camera settings onto the camera and sets picture and display rotation;
     * it needs an open camera and does nothing while the preview runs, because callers stop the
     * preview before calling it.
     */
    public void applyParameters() {

        // Skip while the preview is running
        if (cameraHelper.isPreviewing(camera))
            return;

        // Obtain camera parameters, device id
        Camera.Parameters parameters = camera.getParameters();
        int cameraId = CameraSettings.getCameraId(getApplicationContext());
        // The camera may have been switched in settings since onCreate.
        cameraConfig.cameraId = cameraId;

        // Reset preview size
        cameraConfig.applyPreviewSize(parameters);

        // Set picture size
        String value = settingsPrefs.getString(WalkAroundSettings.getCameraKey(cameraId,
                getString(R.string.key_picture_size)), null);
        // The stored size has the form WIDTHxHEIGHT, for example "1920x1080" gives i = 4, width
        // 1920 and height 1080; the size is only set when it differs from the current one.
        if(value != null) {
            int i = value.indexOf('x');
            int width = Integer.parseInt(value.substring(0,i));
            int height = Integer.parseInt(value.substring(i+1));
            Camera.Size size = parameters.getPictureSize();
            if(size != null && (size.width != width || size.height != height)) {
                parameters.setPictureSize(width,height);
            }
        }

        // Set white balance
        value = settingsPrefs.getString(WalkAroundSettings.getCameraKey(cameraId,
                getString(R.string.key_white_balance)), null);
        if(value != null) {
            String wb = parameters.getWhiteBalance();
            // Each optional setting is applied only when the camera reports a current value and
            // the stored one differs, so unsupported features (null getter) are left alone.
            if(wb != null && !wb.equals(value))
                parameters.setWhiteBalance(value);
        }

        // Set flash mode
        value = settingsPrefs.getString(WalkAroundSettings.getCameraKey(cameraId,
                getString(R.string.key_flash_mode)), null);
        if(value != null) {
            String fm = parameters.getFlashMode();
            if(fm != null && !fm.equals(value))
                parameters.setFlashMode(value);
        }

        // Set focus mode
        value = settingsPrefs.getString(WalkAroundSettings.getCameraKey(cameraId,
                getString(R.string.key_focus_mode)), null);
        if(value != null) {
            String fm = parameters.getFocusMode();
            if(fm != null && !fm.equals(value))
                parameters.setFocusMode(value);
        }

        // Set color effect
        value = settingsPrefs.getString(WalkAroundSettings.getCameraKey(cameraId,
                getString(R.string.key_color_effect)), null);
        if(value != null) {
            String ce = parameters.getColorEffect();
            if(ce != null && !ce.equals(value))
                parameters.setColorEffect(value);
        }

        // Correct camera rotation
        int orientation = ((WindowManager)
                getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        int cameraRotation = cameraConfig.getRotationForOrientation(orientation);

        // Screen rotation in degrees
        int degrees = 0;
        if (orientation == Surface.ROTATION_90) {
            degrees = 90;
        } else if (orientation == Surface.ROTATION_180) {
            degrees = 180;
        } else if (orientation == Surface.ROTATION_270) {
            degrees = 270;
        }
        CameraHelper.CameraInfo info = new CameraHelper().getCameraInfo(cameraConfig.cameraId);
        // A user-chosen extra rotation in degrees, read as a string with "0" as default, added to
        // the computed display rotation.
        int correction = Integer.parseInt(cameraConfig.preferences.getString(
                cameraConfig.context.getString(R.string.key_correct_rotation), "0"));
        int displayRotation;
        // If camera info is unavailable the mount angle falls back to 270 for camera 1 and 90 for
        // others. Example: back camera at 90 with screen at ROTATION_90 and no correction gives
        // (90 - 90 + 0 + 360) % 360 = 0; camera 1 at 270, screen at 0 gives (360 - 270) % 360 =
        // 90.
        if (cameraConfig.cameraId == 1) {
            // Camera 1 is mirrored, so the rotation is inverted
            displayRotation = (360 - ((info != null ? info.orientation : 270) + degrees + correction) % 360) % 360;
        } else {
            displayRotation = ((info != null ? info.orientation : 90) - degrees + correction + 360) % 360;
        }
        // setRotation affects the orientation recorded in captured pictures, while
        // setDisplayOrientation below turns the on-screen preview.
        parameters.setRotation(cameraRotation);

        // Apply parameters
        camera.setParameters(parameters);
        camera.setDisplayOrientation(displayRotation);

    }

    /**
     * Opens the camera when none is held, by the configured id if the helper supports choosing an
     * id and otherwise the default camera, or reconnects a held one; on any failure the camera is
     * released, the field cleared and false returned.
     */
    public boolean openCamera() {
        try {
            if(camera == null) {
                camera = cameraHelper.openMethod != null ?
                        cameraHelper.openCameraById(CameraSettings.getCameraId(getApplicationContext())) :
                        Camera.open();
            } else
                camera.reconnect();
        } catch(Exception e) {
            if(camera != null)
                camera.release();
            camera = null;
            return false;
        }
        return true;
    }

    /**
     * Returns true only when startPreview did not throw; with no camera held the whole service is
     * stopped instead.
     */
    public boolean startPreview() {
        boolean success = false;
        if( camera != null ) {
            try {
                camera.startPreview();
                success = true;
            } catch (Exception e) {}
        } else
            stopSelf();
        return success;
    }

    /**
     * Stops and releases the camera, ignoring errors, and always clears the static field so the
     * next openCamera opens it fresh.
     */
    public void releaseCamera() {
        if(camera != null) {
            try {
                camera.stopPreview();
                camera.release();
            } catch(Exception e) {
            }
            camera = null;
        }
    }

    /**
     * One wallpaper instance on screen; it handles touch gestures, visibility, surface changes and
     * settings changes, all acting on the shared static camera.
     */
    public class CameraEngine extends Engine implements OnSharedPreferenceChangeListener {
        public final WalkAroundWallpaper wallpaper = WalkAroundWallpaper.this;

        // Double-tap (take picture) and single-tap (QR) detector
        public GestureDetector gestureDetector;
        public ScaleGestureDetector scaleDetector;
        public int centerX, centerY;
        /**
         * True within three minutes (180000 ms) of boot before the boot receiver has flagged
         * completion; in that state the engine shows a message instead of opening the camera.
         */
        public boolean recentBoot = false;
        public boolean takePictureEnabled = false;
        public boolean qrEnabled = false;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);

            // Determine whether the system was booted recently

            recentBoot = SystemClock.elapsedRealtime() < 3 * 60 * 1000 && !BootCompletedReceiver.bootCompleted;


            // Push-buffer surfaces are what the legacy camera preview needs on old platform
            // versions; newer versions ignore this call.
            if(!recentBoot && !isPreview())
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

            // Registered here and unregistered in onDestroy so the tap flags follow the settings
            // while this engine lives.
            settingsPrefs.registerOnSharedPreferenceChangeListener(this);
            setTouchEventsEnabled(true);
            takePictureEnabled = settingsPrefs.getBoolean(getString(
                    R.string.key_take_picture),
                    getResources().getBoolean(R.bool.default_camera_take_picture));
            qrEnabled = settingsPrefs.getBoolean(getString(R.string.key_qr),
                    getResources().getBoolean(R.bool.default_camera_qr));

            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay()
                    .getMetrics(metrics);
            // Screen center in pixels, used to decide whether a single tap lands in the QR scan
            // area.
            centerX = metrics.widthPixels / 2;
            centerY = metrics.heightPixels / 2;
            // Initialize gesture detectors
            gestureDetector = new GestureDetector(
                    getApplicationContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapConfirmed(MotionEvent e) {


                            if (qrEnabled && !isPreview()) {
                                int x = (int) e.getRawX();
                                int y = (int) e.getRawY();
                                // Only taps near the screen center scan a QR code
                                if (centerX < x + 100 && x < centerX + 100 && centerY < y + 100 && y < centerY + 100) {
                                    if (camera != null) {
                                        // Only the next preview frame goes to the QR callback, so
                                        // each tap scans once.
                                        camera.setOneShotPreviewCallback(new QrPreviewCallback(CameraEngine.this));
                                    }
                                }
                            }
                            return true;
                        }

                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            if (takePictureEnabled && !isPreview()) {
                                // Shortly after boot, a double tap opens the live wallpaper
                                // chooser and then ends the whole process.
                                if (recentBoot) {
                                    Intent intent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    System.exit(0);
                                } else {
                                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                        // With shutter sound on, a full picture is taken through
                                        // takePicture, which plays the system shutter sound; with
                                        // it off, one preview frame is grabbed instead, which is
                                        // silent.
                                        if (settingsPrefs.getBoolean(getString(R.string.key_shutter_sound),
                                                getResources().getBoolean(R.bool.default_camera_shutter_sound))) {
                                            if (camera != null) {
                                                try {
                                                    camera.takePicture(null, null, new PhotoSaveCallback(CameraEngine.this));
                                                } catch (Exception error) {
                                                    // A failed capture releases the camera; it is opened
                                                    // again the next time an engine becomes visible.
                                                    releaseCamera();
                                                }
                                            }
                                        } else {
                                            if (camera != null) {
                                                camera.setOneShotPreviewCallback(new PhotoCaptureCallback(CameraEngine.this));
                                            }
                                        }

                                    }


                                }
                            }
                            return true;
                        }
                    });
            scaleDetector = new ScaleGestureDetector(
                    WalkAroundWallpaper.this.getApplicationContext(),
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {

                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            // Zoom is read from its own preference file on every scale step, not
                            // from settingsPrefs, so changes there apply at once.
                            walkAroundPrefs = getSharedPreferences("key_walkaround_settings", Context.MODE_PRIVATE);
                            if (walkAroundPrefs.getBoolean(WalkAroundWallpaper.this.getString(R.string.key_zoom),
                                    WalkAroundWallpaper.this.getResources().getBoolean(R.bool.default_camera_zoom))) setZoom(detector);
                            return true;
                        }
                    });
        }

        @Override
        public void onVisibilityChanged(boolean visible) {

            // Hiding an engine that is not the current owner leaves the camera running for the
            // owner.
            if(!visible) {
                // Only the engine that last opened the shared static camera releases it, so an
                // older hidden engine cannot close the camera the shown one is using.
                if(engine == CameraEngine.this) {
                    releaseCamera();
                }
            } else {
                if (recentBoot) {
                    // During the early boot window only the message is drawn; the camera is not
                    // opened.
                    drawMessage(getString(R.string.error_bootup));
                } else if(!isPreview()) {
                    engine = CameraEngine.this;
                    try {
                        openCamera();
                        if(camera != null) {
                            applyParameters();
                            // The preview must be bound to this engine's surface before
                            // startPreview, since the shared camera may last have drawn into
                            // another engine's surface.
                            camera.setPreviewDisplay(getSurfaceHolder());
                            startPreview();
                        }
                    } catch(IOException e) {
                        // A failure binding the surface drops the camera; the field is cleared so
                        // later calls see no camera.
                        camera.release();
                        camera = null;
                    }
                } else {
                    engine = CameraEngine.this;
                    try {
                        openCamera();
                        if(camera != null) {
                            applyParameters();
                            camera.setPreviewDisplay(getSurfaceHolder());
                            startPreview();
                        }
                    } catch(IOException e) {
                        camera.release();
                        camera = null;
                    }
                    // Preview engines run the camera like a normal one and then paint a message
                    // over the surface.
                    drawMessage(getString(R.string.error_preview_mode));
                }
            }
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if(key != null) {
                // A change to either key reloads both flags, each falling back to its resource
                // default.
                if(key.equals(getString(R.string.key_take_picture)) || key.equals(getString(R.string.key_qr))) {
                    takePictureEnabled = sharedPreferences.getBoolean(getString(R.string.key_take_picture),
                            getResources().getBoolean(R.bool.default_camera_take_picture));

                    qrEnabled = sharedPreferences.getBoolean(getString(R.string.key_qr),
                            getResources().getBoolean(R.bool.default_camera_qr));
                }
            }
        }

        /**
         * Paints a white screen with dark gray 32 px text at (10, 280); the canvas is posted only
         * when locking succeeded, and any error is printed, not thrown.
         */
        public final void drawMessage(String text) {
            Canvas canvas = null;
            SurfaceHolder surfaceHolder = getSurfaceHolder();
            try {
                canvas = surfaceHolder.lockCanvas();
                if(canvas != null) {
                    try {
                        canvas.drawColor(Color.WHITE);
                        Paint paint = new Paint();
                        paint.setColor(Color.DKGRAY);
                        paint.setTextSize(32);
                        paint.setAntiAlias(true);
                        canvas.drawText(text, 10, 280, paint);
                    } catch (Throwable ignored) {
                        // Drawing failures are ignored; the canvas is still posted
                    }
                }
                // Posting is outside the inner try so a drawing error still releases the locked
                // canvas.
                if(canvas != null) {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested) {

            return super.onCommand(action, x, y, z, extras, resultRequested);
        }

        @Override
        public void onDestroy() {
            // Stop listening for settings changes
            settingsPrefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // The camera is only rebound during the first change after the surface is created, and
            // only if one is already held; later size changes just restart the preview when
            // visible.
            if(holder.isCreating()) {
                try {
                    if(camera != null) {
                        // First, stop the camera preview, if it is already running
                        if (cameraHelper.isPreviewing(camera))
                            camera.stopPreview();

                        openCamera();
                        // Records in the "mypref" file that "sett" is "no" and marks the wallpaper
                        // as active through ActivityNavigator.
                        myPrefs = getSharedPreferences("mypref", Context.MODE_PRIVATE);

                        prefsEditor = myPrefs.edit();
                        prefsEditor.putString("sett", "no");
                        prefsEditor.apply();
                        ActivityNavigator.putBoolean(getApplicationContext(), "isWallpaper", true);
                        // The static views of WalkAroundSettings exist only once its screen has
                        // been opened in this process.
                        if (WalkAroundSettings.wallpaperOnView != null) {
                            WalkAroundSettings.wallpaperOnView.setVisibility(View.VISIBLE);
                            WalkAroundSettings.wallpaperOffView.setVisibility(View.GONE);
                        }
                        // Next connect the camera output to the surface view
                        if (camera != null) {
                            applyParameters();
                            camera.setPreviewDisplay(holder);
                        }
                    }
                } catch(IOException e) {
                    camera.release();
                    camera = null;
                }
            }
            // Runs on every surface change, not just creation, so the preview resumes after
            // resizes while shown.
            if(isVisible())
                startPreview();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
        }

        /**
         * Moves zoom by one step per scale event: a factor above 1 zooms in up to getMaxZoom,
         * below 1 zooms out down to 0, exactly 1 leaves it unchanged.
         */
        private void setZoom(ScaleGestureDetector detector) {
            if(camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                if(parameters != null && parameters.isZoomSupported()) {
                    int zoom = parameters.getZoom();
                    double scaleFactor = detector.getScaleFactor();
                    if (scaleFactor > 1.0f) {
                        if(zoom < parameters.getMaxZoom())
                            zoom++;
                    } else if (scaleFactor < 1.0f) {
                        if(zoom > 0)
                            zoom--;
                    }
                    parameters.setZoom(zoom);
                    camera.setParameters(parameters);
                }
            }
        }

        @Override
        public void onTouchEvent(MotionEvent motionEvent) {
            // Every event feeds the scale detector; taps are only passed on when no pinch is in
            // progress, so a pinch is not also read as a tap. Both detectors are created together
            // in onCreate.
            if( scaleDetector != null ) {
                scaleDetector.onTouchEvent(motionEvent);
                if( !scaleDetector.isInProgress() ) {
                    gestureDetector.onTouchEvent(motionEvent);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the camera after the service is torn down, so it is freed even if no engine hid
        // itself first.
        releaseCamera();
    }
}
