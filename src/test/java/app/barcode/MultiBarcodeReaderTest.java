/*
 * Draws QR codes into white ARGB pixel arrays with the ZXing writer. It checks that
 * MultiBarcodeReader over a QRCodeReader finds two separated codes, each with its points inside
 * its own square, and that it throws NotFoundException on an empty image. drawQr and bitmap are
 * also used by QuadrantReaderTest.
 */
package app.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import org.junit.Test;

public class MultiBarcodeReaderTest {

    /** A white image of the given size. */
    private static int[] blank(int width, int height) {
        int[] pixels = new int[width * height];
        // 0xFFFFFFFF is opaque white in ARGB.
        Arrays.fill(pixels, 0xFFFFFFFF);
        return pixels;
    }

    /** Draws a QR code of the text, size x size pixels with its quiet zone, with its corner at (left, top). */
    static void drawQr(int[] pixels, int width, String text, int left, int top, int size) throws Exception {
        // The matrix is size x size including the quiet zone, and only dark modules are painted.
        // The caller must keep left+size within the width and top+size within the image.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    // The index is row-major; 0xFF000000 is opaque black.
                    pixels[(top + y) * width + left + x] = 0xFF000000;
                }
            }
        }
    }

    static BinaryBitmap bitmap(int[] pixels, int width, int height) {
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
    }

    private static void assertPointsWithin(Result result, int left, int top, int size) {
        for (ResultPoint point : result.getResultPoints()) {
            // Bounds are strict: each point must lie inside the drawn square, and the message
            // names the text and the point.
            assertTrue(result.getText() + " " + point, point.getX() > left && point.getX() < left + size
                    && point.getY() > top && point.getY() < top + size);
        }
    }

    @Test
    public void findsTwoCodesFarApartInImageCoordinates() throws Exception {
        int width = 900;
        int height = 600;
        int[] pixels = blank(width, height);
        drawQr(pixels, width, "first", 20, 20, 200);
        // Both codes fit: 700+120=820 is within 900, and 440+120=560 is within 600.
        drawQr(pixels, width, "second", 700, 440, 120);

        Result[] results = new MultiBarcodeReader(new QRCodeReader()).decodeMultiple(bitmap(pixels, width, height));

        assertEquals(2, results.length);
        // Result order isn't fixed, so the two results are told apart by their text.
        Result first = results[0].getText().equals("first") ? results[0] : results[1];
        Result second = results[0].getText().equals("first") ? results[1] : results[0];
        assertEquals("second", second.getText());
        assertPointsWithin(first, 20, 20, 200);
        assertPointsWithin(second, 700, 440, 120);
    }

    @Test
    public void emptyImageGivesNotFound() {
        try {
            new MultiBarcodeReader(new QRCodeReader()).decodeMultiple(bitmap(blank(400, 400), 400, 400));
            // fail() throws AssertionError, which the NotFoundException catch does not take, so
            // returning any result fails the test.
            fail();
        } catch (NotFoundException expected) {
        }
    }
}
