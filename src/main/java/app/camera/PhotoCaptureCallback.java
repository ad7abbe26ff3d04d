/*
 * Saves one camera preview frame as a JPEG photo and then restarts the preview. onPreviewFrame
 * stops the shared static camera and builds an ARGB bitmap at the current preview size. It
 * compresses the bitmap in memory, writes it to a path from CameraSettings, tags its EXIF
 * orientation from the display rotation and hands the file to the media scanner. Both the failure
 * and success paths end with owner.wallpaper.startPreview(), because the preview was stopped at
 * the start.
 */
package app.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.view.WindowManager;
import android.widget.Toast;

import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.setting.WalkAroundWallpaper;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import util.ActivityNavigator;

public class PhotoCaptureCallback implements Camera.PreviewCallback {
  public final WalkAroundWallpaper.CameraEngine owner;

  public PhotoCaptureCallback(WalkAroundWallpaper.CameraEngine owner) {
    this.owner = owner;
  }

  @Override
  public void onPreviewFrame(byte[] data, Camera camera) {
    WalkAroundWallpaper.camera.stopPreview();
    Camera.Size size = WalkAroundWallpaper.camera.getParameters().getPreviewSize();
    // One int per pixel; a 640x480 preview gives 307200 entries. They are filled by
    // convertYuvToArgb and then copied into the bitmap row by row, with a stride of width.
    int[] colors = new int[size.width * size.height];
    ActivityNavigator.convertYuvToArgb(colors, data, size.width, size.height);
    Bitmap bmp = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
    bmp.setPixels(colors, 0, size.width, 0, 0, size.width, size.height);
    File picturesDirectory = new File(CameraSettings.saveDirectory);
    if (!picturesDirectory.exists()) {
      picturesDirectory.mkdirs();
    }
    String photoFullPath = CameraSettings.buildPhotoFileName();

    // If the write fails, the not-saved toast is shown, the preview restarts and the method
    // returns, so EXIF tagging and scanning only run for a written file.
    try {
      ByteArrayOutputStream bs = new ByteArrayOutputStream();
      bmp.compress(Bitmap.CompressFormat.JPEG, 100, bs);
      bs.flush();
      byte[] finalData = bs.toByteArray();
      bs.close();
      try (FileOutputStream out = new FileOutputStream(photoFullPath)) {
        out.write(finalData);
        out.flush();
      }
    } catch (Exception saveImageException) {
      saveImageException.printStackTrace();
      Toast.makeText(owner.wallpaper.getApplicationContext(), owner.wallpaper.getString(R.string.toast_picture_not_saved), Toast.LENGTH_SHORT).show();
      owner.wallpaper.startPreview();
      return;
    }

    try {
      ExifInterface exif = new ExifInterface(photoFullPath);
      int rotation = owner.wallpaper.cameraConfig.getRotationForOrientation(
          ((WindowManager) owner.wallpaper.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation()
      );
      // Any rotation other than 0, 90, 180 or 270 leaves 0, ORIENTATION_UNDEFINED. For example, 90
      // becomes ORIENTATION_ROTATE_90, which is stored as its integer in string form.
      int exifRotation = 0;
      if (rotation == 0) {
        exifRotation = ExifInterface.ORIENTATION_NORMAL;
      } else if (rotation == 90) {
        exifRotation = ExifInterface.ORIENTATION_ROTATE_90;
      } else if (rotation == 180) {
        exifRotation = ExifInterface.ORIENTATION_ROTATE_180;
      } else if (rotation == 270) {
        exifRotation = ExifInterface.ORIENTATION_ROTATE_270;
      }
      exif.setAttribute(ExifInterface.TAG_ORIENTATION, exifRotation + "");
      exif.saveAttributes();
    } catch (IOException imageSaveException) {
      // An EXIF failure is only logged. The JPEG is already on disk, so scanning and the success
      // toast still follow.
      imageSaveException.printStackTrace();
    }
    // Registers the new file with the media store under image/jpeg so gallery apps can list it; no
    // completion callback is passed.
    MediaScannerConnection.scanFile(
        owner.wallpaper.getApplicationContext(),
        new String[] { photoFullPath },
        new String[] { "image/jpeg" },
        null
    );
    Toast.makeText(owner.wallpaper.getApplicationContext(), owner.wallpaper.getString(R.string.toast_picture_saved), Toast.LENGTH_SHORT).show();
    owner.wallpaper.startPreview();
}
}
