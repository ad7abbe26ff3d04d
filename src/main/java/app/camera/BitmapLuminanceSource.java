package app.camera;

import android.graphics.Bitmap;

public final class BitmapLuminanceSource {

  public final int width;
  public final int height;
  public final byte[] luminances;

  public BitmapLuminanceSource(Bitmap bitmap) {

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
        if (r == g && g == b) {
          this.luminances[offset + x] = (byte) r;
        } else {
          // Luminance approximated as (r + 2g + b) / 4
          this.luminances[offset + x] = (byte) (r + g + g + b >> 2);
        }
      }
    }

  }


  public byte[] getRow(int y, byte[] row) {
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
  public final String toString() {
    byte[] row = new byte[width];
    StringBuilder result = new StringBuilder(height * (width + 1));
    for (int y = 0; y < height; y++) {
      row = getRow(y, row);
      for (int x = 0; x < this.width; x++) {
        int luminance = row[x] & 0xFF;
        char c;
        if (luminance < 0x40) {
          c = '#';
        } else if (luminance < 0x80) {
          c = '+';
        } else if (luminance < 0xC0) {
          c = '.';
        } else {
          c = ' ';
        }
        result.append(c);
      }
      result.append('\n');
    }
    return result.toString();
  }
}
