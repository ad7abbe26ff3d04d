/*
 * Checks BitmapLuminanceSource on a 3x2 bitmap: the expected bytes fit (R + 2G + B) / 4, so pure
 * green gives 510 / 4 = 127 and pure red 63, and toString draws 0 and 63 as '#', 64 and 127 as
 * '+', 128 as '.' and 255 as a space. A row past the bitmap must throw IllegalArgumentException.
 */
package app.camera;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapLuminanceSourceTest {

    @Test
    public void rowsAndTextPictureOfSmallBitmap() {
        int[] colors = {0xFF000000, 0xFF00FF00, 0xFF808080, 0xFFFFFFFF, 0xFFFF0000, 0xFF404040};
        BitmapLuminanceSource source = new BitmapLuminanceSource(Bitmap.createBitmap(colors, 3, 2, Bitmap.Config.ARGB_8888));
        assertArrayEquals(new byte[]{0, 127, (byte) 128}, source.getRow(0, null));
        assertArrayEquals(new byte[]{-1, 63, 64}, source.getRow(1, new byte[3]));
        assertEquals("#+.\n #+\n", source.toString());
        assertEquals(6, source.getMatrix().length);
        try {
            source.getRow(2, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
