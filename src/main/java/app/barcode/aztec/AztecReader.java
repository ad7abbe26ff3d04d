/*
 * Decodes an Aztec symbol from a binary image using ZXing's detector and decoder. It tries a
 * normal detection first and a mirrored one only if the first attempt yields no result. A
 * successful attempt supplies the corner points and the decoded text, bytes and bit count. The
 * points go to an optional callback taken from the hints, and everything is packed into a Result
 * with optional byte-segment and error-correction metadata. No state is kept between calls, so
 * reset has nothing to clear.
 */
package app.barcode.aztec;

import java.util.List;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.common.DecoderResult;

public final class AztecReader implements Reader {

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
        // Null hints mean no point callback is looked up later.
        return decode(image, null);
    }

    @Override
    public void reset() {
    }

    @Override
    public  Result decode( BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, FormatException {

        // One detector over the black matrix serves both attempts, so the image's black matrix is
        // requested only once per call.
        Detector detector = new Detector(image.getBlackMatrix());
        NotFoundException notFoundExc;
        FormatException formatExc;
        DecoderResult decoderResult = null;
        ResultPoint[] points = null;

            try {
                // A false flag asks ZXing's detector for an unmirrored reading; detection or
                // decoding may throw, and whichever exception occurs is kept for later.
                AztecDetectorResult detectorResult = detector.detect(false);
                points = detectorResult.getPoints();
                decoderResult = new Decoder().decode(detectorResult);
                notFoundExc = null;
                formatExc = null;
            } catch (NotFoundException e) {
                notFoundExc = e;
                formatExc = null;
            } catch (FormatException e) {
                formatExc = e;
                notFoundExc = null;
            }

            // Second attempt with the detector flag set; the first failure is reported if it fails too.
            if (decoderResult == null) {
                try {
                    AztecDetectorResult detectorResult = detector.detect(true);
                    points = detectorResult.getPoints();
                    decoderResult = new Decoder().decode(detectorResult);
                } catch (NotFoundException | FormatException e) {
                    // The first attempt's exception takes precedence over the second's; e is
                    // thrown only when the first attempt recorded neither kind.
                    if (notFoundExc != null) {
                        throw notFoundExc;
                    }
                    if (formatExc != null) {
                        throw formatExc;
                    }
                    throw e;
                }
            }
            if (hints != null) {
                ResultPointCallback callback = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
                if (callback != null) {
                    // points is non-null here, because reaching this line requires one attempt to
                    // have detected and decoded without throwing.
                    for (ResultPoint point : points) {
                        callback.foundPossibleResultPoint(point);
                    }
                }
            }
            // The timestamp is wall-clock time at decoding, and the format is fixed to AZTEC
            // whatever the symbol's size.
            Result result = new Result(decoderResult.getText(),
                    decoderResult.getRawBytes(),
                    decoderResult.getNumBits(),
                    points,
                    BarcodeFormat.AZTEC,
                    System.currentTimeMillis());
            List<byte[]> byteSegments = decoderResult.getByteSegments();
            // Each metadata key is added only when the decoder produced a value, so consumers must
            // treat both as optional.
            if (byteSegments != null) {
                result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
            }
            String ecLevel = decoderResult.getECLevel();
            if (ecLevel != null) {
                result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
            }
            return result;
    }

}
