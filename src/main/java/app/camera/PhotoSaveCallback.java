/*
 * Writes the JPEG bytes delivered by a picture capture straight to a new file in the shared save
 * directory, registers the file with the media scanner, restarts the preview and shows a toast.
 */
package app.camera;

import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.setting.WalkAroundWallpaper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class PhotoSaveCallback implements Camera.PictureCallback {
  public final WalkAroundWallpaper.CameraEngine owner;

  public PhotoSaveCallback( WalkAroundWallpaper.CameraEngine owner) {
    this.owner = owner;
  }

  @Override
  public void onPictureTaken(byte[] data, Camera camera) {
    // A null buffer does nothing at all; the preview is not restarted on that path.
    if (data != null) {
      try {
        File picturesDirectory = new File(CameraSettings.saveDirectory);
        if (!picturesDirectory.exists()) {
          // The result of mkdirs is not checked, so a directory that cannot be made shows up as an
          // exception when the file is opened.
          picturesDirectory.mkdirs();
        }
        String photoFullPath = CameraSettings.buildPhotoFileName();
        try (OutputStream imageFileOS = new BufferedOutputStream(new FileOutputStream(photoFullPath))) {
          imageFileOS.write(data);
        }
        MediaScannerConnection.scanFile(
            owner.wallpaper.getApplicationContext(),
            new String[] { photoFullPath },
            new String[] { "image/jpeg" },
            null
        );
        owner.wallpaper.startPreview();
        Toast.makeText(owner.wallpaper.getApplicationContext(), "Image capture", Toast.LENGTH_SHORT).show();
      } catch (Exception imageSaveException) {
        owner.wallpaper.startPreview();
        Toast.makeText(owner.wallpaper.getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
      }
    }
  }
}
