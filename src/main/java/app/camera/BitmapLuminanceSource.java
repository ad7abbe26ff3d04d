/*
 * Converts an Android bitmap into a ZXing luminance source by reducing every pixel to one grey
 * byte when the source is built, so the decoder reads rows or the whole grid from one flat array.
 */
package app.camera;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public final class BitmapLuminanceSource extends LuminanceSource {

  public final int width;
  public final int height;
  public final byte[] luminances;

  public BitmapLuminanceSource(Bitmap bitmap) {
    super(bitmap.getWidth(), bitmap.getHeight());
    this.width = bitmap.getWidth();
    this.height = bitmap.getHeight();
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    this.luminances = new byte[pixels.length];

    for (int y = 0; y < height; ++y) {
      int offset = y * width;

      for (int x = 0; x < width; ++x) {
        int pixel = pixels[offset + x];
        int r = (pixel >> 16) & 255;
        int g = (pixel >> 8) & 255;
        int b = pixel & 255;
        // Grey pixels copy a channel directly, which gives the same value as the weighted formula,
        // since (r+2r+r)>>2 is r. Addition binds tighter than the shift, so r=200, g=100, b=50
        // gives 450>>2 = 112; alpha is ignored.
        if (r == g && g == b) {
          this.luminances[offset + x] = (byte) r;
        } else {
          // Luminance approximated as (r + 2g + b) / 4
          this.luminances[offset + x] = (byte) (r + g + g + b >> 2);
        }
      }
    }

  }


  @Override
  public byte[] getRow(int y, byte[] row) {
    // Row y starts at y*width in the flat array. A null or too-short buffer is replaced; a longer
    // one is reused, and its bytes past width are left as they were.
    if (y >= 0 && y < height) {
      int width = this.width;
      if (row == null || row.length < width) {
        row = new byte[width];
      }
      System.arraycopy(luminances, y * width, row, 0, width);
      return row;
    } else {
      throw new IllegalArgumentException("Requested row is outside the image: " + y);
    }
  }


  @Override
  public byte[] getMatrix() {
    return luminances;
  }
}
