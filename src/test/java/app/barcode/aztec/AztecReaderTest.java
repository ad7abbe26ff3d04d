/*
 * Round-trips a written Aztec symbol through AztecReader, both as drawn and mirrored left to
 * right, then checks the result-point callback, the reported format and the not-found path on a
 * blank image. image() turns a BitMatrix into a binarised bitmap that each decode consumes.
 */
package app.barcode.aztec;

import static org.junit.Assert.*;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class AztecReaderTest {

    /**
     * Scales each module to a 4x4 pixel block inside a 20-pixel white margin; a 15-module symbol,
     * for example, gives 15 * 4 + 40 = 100 pixels a side. Mirrored reads column width - 1 - mx,
     * flipping the symbol left to right.
     */
    static BinaryBitmap image(BitMatrix m, boolean mirrored) {
        int w = m.getWidth() * 4 + 40;
        int[] pixels = new int[w * w];
        Arrays.fill(pixels, 0xFFFFFFFF);
        for (int y = 0; y < w; y++)
            for (int x = 0; x < w; x++) {
                int mx = (x - 20) / 4, my = (y - 20) / 4;
                if (x >= 20 && y >= 20 && mx < m.getWidth() && my < m.getHeight()
                        && m.get(mirrored ? m.getWidth() - 1 - mx : mx, my))
                    pixels[y * w + x] = 0xFF000000;
            }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, w, pixels)));
    }

    @Test
    public void readsBackWrittenSymbolPlainAndMirroredElseNotFound() throws Exception {
        BitMatrix m = new AztecWriter().encode("Aztec 123", BarcodeFormat.AZTEC, 0, 0);
        final List<ResultPoint> points = new ArrayList<>();
        ResultPointCallback callback = new ResultPointCallback() {
            public void foundPossibleResultPoint(ResultPoint point) {
                points.add(point);
            }
        };
        for (boolean mirrored : new boolean[]{false, true}) {
            assertEquals("Aztec 123", new AztecReader().decode(image(m, mirrored),
                    Collections.singletonMap(DecodeHintType.NEED_RESULT_POINT_CALLBACK, callback)).getText());
        }
        // Eight points arrive over the two decodes that were given the callback hint.
        assertEquals(8, points.size());
        assertEquals(BarcodeFormat.AZTEC, new AztecReader().decode(image(m, false)).getBarcodeFormat());
        try {
            // A BitMatrix of the same width with no set bits draws an all-white image, which must
            // raise NotFoundException.
            new AztecReader().decode(image(new BitMatrix(m.getWidth()), false));
            fail();
        } catch (NotFoundException expected) {
        }
    }
}
