/*
 * Carries what an Aztec detection pass found, namely the sampled bit grid and corner points kept
 * by the ZXing base class, plus whether the symbol is compact and its data-block and layer counts.
 */
package app.barcode.aztec;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;

/**
 * The three extra fields are final and set only here, so a result never changes after the detector
 * builds it.
 */
public final class AztecDetectorResult extends DetectorResult {

    public final boolean compact;
    public final int nbDatablocks;
    public final int nbLayers;

    public AztecDetectorResult( BitMatrix bits,
                                ResultPoint[] points,
                               boolean compact,
                               int nbDatablocks,
                               int nbLayers) {
        super(bits, points);
        this.compact = compact;
        this.nbDatablocks = nbDatablocks;
        this.nbLayers = nbLayers;
    }

}
