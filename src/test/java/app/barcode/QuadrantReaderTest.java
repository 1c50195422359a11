/*
 * Checks that QuadrantReader reports points in whole-image coordinates. A real QR code drawn in
 * one quadrant decodes with its points inside its square, and a scripted delegate shows each found
 * point moved by its quadrant's offset while a null point stays null.
 */
package app.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

public class QuadrantReaderTest {

    @Test
    public void findsCodeInOneQuadrantWithShiftedPoints() throws Exception {
        int size = 400;
        int[] pixels = new int[size * size];
        Arrays.fill(pixels, 0xFFFFFFFF);
        // A 150 px code at (240,240) lies wholly in the lower-right quadrant of the 400 px image,
        // which spans 200 to 400 on both axes.
        MultiBarcodeReaderTest.drawQr(pixels, size, "corner", 240, 240, 150);

        Result result = new QuadrantReader(new QRCodeReader()).decode(MultiBarcodeReaderTest.bitmap(pixels, size, size));

        assertEquals("corner", result.getText());
        for (ResultPoint point : result.getResultPoints()) {
            assertTrue(point.toString(), point.getX() > 240 && point.getX() < 390 && point.getY() > 240 && point.getY() < 390);
        }
    }

    @Test
    public void nullPointInALaterQuadrantsResultStaysNullWhileTheOthersAreShifted() throws Exception {
        // The delegate finds nothing in the first quadrant and, in the second, a result with a missing point.
        Reader delegate = new Reader() {
            private int calls;

            @Override
            public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
                // Post-increment means the first call sees 0 and throws, while each later call
                // returns the result.
                if (calls++ == 0) {
                    throw NotFoundException.getNotFoundInstance();
                }
                return new Result("right", null, new ResultPoint[]{null, new ResultPoint(3, 4)}, BarcodeFormat.PDF_417);
            }

            @Override
            public Result decode(BinaryBitmap image) throws NotFoundException {
                return decode(image, null);
            }

            @Override
            public void reset() {
            }
        };

        // The delegate ignores the image. In the 100 px square, the quadrant where it succeeds
        // sits at x offset 50, turning (3,4) into (53,4).
        Result result = new QuadrantReader(delegate).decode(MultiBarcodeReaderTest.bitmap(new int[100 * 100], 100, 100));

        assertNull(result.getResultPoints()[0]);
        assertEquals(new ResultPoint(53, 4), result.getResultPoints()[1]);
    }
}
