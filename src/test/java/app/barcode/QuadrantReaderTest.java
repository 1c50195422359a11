package app.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Arrays;

import org.junit.Test;

public class QuadrantReaderTest {

    @Test
    public void findsCodeInOneQuadrantWithShiftedPoints() throws Exception {
        int size = 400;
        int[] pixels = new int[size * size];
        Arrays.fill(pixels, 0xFFFFFFFF);
        MultiBarcodeReaderTest.drawQr(pixels, size, "corner", 240, 240, 150);

        Result result = new QuadrantReader(new QRCodeReader()).decode(MultiBarcodeReaderTest.bitmap(pixels, size, size));

        assertEquals("corner", result.getText());
        for (ResultPoint point : result.getResultPoints()) {
            assertTrue(point.toString(), point.getX() > 240 && point.getX() < 390 && point.getY() > 240 && point.getY() < 390);
        }
    }
}
