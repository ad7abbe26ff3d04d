/*
 * Wraps android.hardware.Camera calls behind reflection. The constructor looks up Camera.open(int)
 * once for openCameraById, isPreviewing looks up previewEnabled on each call, and getCameraInfo
 * copies two fields out of the platform's info object.
 */
package app.camera;

import android.hardware.Camera;

import java.lang.reflect.Method;

/**
 * Camera calls made through reflection: Camera.open(int) and the framework's hidden
 * previewEnabled() preview state.
 */
public class CameraHelper {
    public Method openMethod;

    public CameraHelper() {
        try {
            // Looked up once here; if the lookup fails, openMethod stays null.
            openMethod = Camera.class.getMethod("open", int.class);
        } catch (NoSuchMethodException e) {
            openMethod = null;
        }
    }

    public Camera openCameraById(int cameraId) throws Exception {
        // Camera.open is static, so the receiver is null; a failure inside it reaches the caller
        // wrapped by reflection.
        return (Camera) openMethod.invoke(null, cameraId);
    }

    public boolean isPreviewing(Camera camera) {
        try {
            // Any failure, including a missing method, reads as not previewing.
            return (Boolean) Camera.class.getMethod("previewEnabled").invoke(camera);
        } catch (Exception e) {
            return false;
        }
    }

    /** The camera's facing and sensor orientation, or null when they cannot be read. */
    public CameraInfo getCameraInfo(int id) {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            CameraInfo cameraInfo = new CameraInfo();
            cameraInfo.facing = info.facing;
            cameraInfo.orientation = info.orientation;
            return cameraInfo;
        } catch (Exception e) {
            return null;
        }
    }

    public static class CameraInfo {
        public int facing;
        public int orientation;
    }
}
