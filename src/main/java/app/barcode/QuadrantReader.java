/*
 * Wraps another Reader so that it only looks at quarter-size crops. It tries the top-left,
 * top-right, bottom-left and bottom-right quadrants in order, then a quadrant-sized crop centred
 * on the image. The first decode that succeeds wins. Its points are shifted in place from crop
 * coordinates to full-image coordinates.
 */
package app.barcode;

import java.util.Map;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

public final class QuadrantReader implements Reader {
    private final Reader delegate;

    public QuadrantReader(Reader delegate) {
        this.delegate = delegate;
    }

    /**
     * Replaces each non-null point with a translated copy inside the Result's own array, so the
     * caller sees full-image coordinates; a null array or null entries are left alone.
     */
    private static void shiftPoints(ResultPoint[] points, int dx, int dy) {
        if (points == null) {
            return;
        }
        for (int i = 0; i < points.length; i++) {
            ResultPoint point = points[i];
            if (point != null) {
                points[i] = new ResultPoint(point.getX() + dx, point.getY() + dy);
            }
        }
    }

    // Tries each quadrant in turn, then a centred crop of quadrant size.
    @Override // com.google.zxing.Reader
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException {
        int width = image.getWidth();
        int height = image.getHeight();
        // These are integer halves. For a 101x81 image, halfWidth is 50 and halfHeight 40, so the
        // quadrants cover columns 0-99 and rows 0-79 and the last column and row fall in no crop.
        int halfWidth = width / 2;
        int halfHeight = height / 2;
        try {
            BinaryBitmap quadrantImage = image.crop(0, 0, halfWidth, halfHeight);
            // The top-left crop starts at the origin, so its points need no shift.
            return this.delegate.decode(quadrantImage, hints);
        } catch (NotFoundException e) {
            try {
                BinaryBitmap quadrantImage2 = image.crop(halfWidth, 0, halfWidth, halfHeight);
                Result decodeResult = this.delegate.decode(quadrantImage2, hints);
                shiftPoints(decodeResult.getResultPoints(), halfWidth, 0);
                return decodeResult;
            } catch (NotFoundException e2) {
                try {
                    BinaryBitmap quadrantImage3 = image.crop(0, halfHeight, halfWidth, halfHeight);
                    Result decodeResult2 = this.delegate.decode(quadrantImage3, hints);
                    shiftPoints(decodeResult2.getResultPoints(), 0, halfHeight);
                    return decodeResult2;
                } catch (NotFoundException e3) {
                    try {
                        BinaryBitmap quadrantImage4 = image.crop(halfWidth, halfHeight, halfWidth, halfHeight);
                        Result decodeResult3 = this.delegate.decode(quadrantImage4, hints);
                        shiftPoints(decodeResult3.getResultPoints(), halfWidth, halfHeight);
                        return decodeResult3;
                    } catch (NotFoundException e4) {
                        // Last attempt: a quadrant-sized window offset by a quarter of each
                        // dimension. For example, 400x300 gives a 200x150 crop at (100, 75), which
                        // covers a code that straddles the quadrant borders. A NotFoundException
                        // here is not caught and reaches the caller.
                        int dx = halfWidth / 2;
                        int dy = halfHeight / 2;
                        BinaryBitmap croppedImage = image.crop(dx, dy, halfWidth, halfHeight);
                        Result decodeResult4 = this.delegate.decode(croppedImage, hints);
                        shiftPoints(decodeResult4.getResultPoints(), dx, dy);
                        return decodeResult4;
                    }
                }
            }
        }
    }

    @Override // com.google.zxing.Reader
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        return decode(image, null);
    }

    @Override // com.google.zxing.Reader
    public void reset() {
        this.delegate.reset();
    }
}
