/*
 * Finds several barcodes in one image by running a single-code Reader repeatedly. Each decode
 * gives a bounding box, and the regions on each side of that box are cropped and decoded again,
 * down to a fixed recursion depth. Results are de-duplicated by text and their points are shifted
 * back into the full image's coordinates. An empty result set becomes a NotFoundException.
 */
package app.barcode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

public final class MultiBarcodeReader implements MultiReader {
    private final Reader delegate;
    /**
     * Side regions this many pixels wide or tall, or smaller, are not searched further.
     */
    private static final int MIN_SIZE = 100;
    /**
     * Depths 0 through 4 are decoded, so there are at most five levels of nested crops below the
     * first call.
     */
    private static final int MAX_DEPTH = 4;

    public MultiBarcodeReader(Reader delegate) {
        this.delegate = delegate;
    }

    // Decodes the image, then recurses into the regions left, above, right and below the found code.
    private void collectResults(BinaryBitmap image, Map<DecodeHintType, ?> hints, List<Result> results, int xOffset, int yOffset, int depth) {
        if (depth > MAX_DEPTH) {
            return;
        }
        // A ReaderException from the delegate at any depth ends only that branch; sibling regions
        // at higher levels are still tried.
        try {
            Result result = this.delegate.decode(image, hints);
            boolean alreadyFound = false;
            Iterator<Result> it = results.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Result existing = it.next();
                // Duplicates are detected by text alone, so a payload found in two regions is kept
                // once, with the points of the first region that found it.
                if (existing.getText().equals(result.getText())) {
                    alreadyFound = true;
                    break;
                }
            }
            if (!alreadyFound) {
                results.add(translateResult(result, xOffset, yOffset));
            }
            // The crops need the code's points to work out its extent; without them the search
            // stops at this region.
            ResultPoint[] points = result.getResultPoints();
            if (points == null || points.length == 0) {
                return;
            }
            int width = image.getWidth();
            int height = image.getHeight();
            // The bounds start inverted, min at full size and max at zero, so any non-null point
            // tightens them.
            float minX = width;
            float minY = height;
            float maxX = 0.0f;
            float maxY = 0.0f;
            for (ResultPoint point : points) {
                if (point != null) {
                    float x = point.getX();
                    float y = point.getY();
                    if (x < minX) {
                        minX = x;
                    }
                    if (y < minY) {
                        minY = y;
                    }
                    if (x > maxX) {
                        maxX = x;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }
            }
            // Example: in a 400x300 image with a code spanning x 150..250 and y 120..180, the left
            // crop is 150 wide and the top crop 120 high. The right crop starts at x 250 and is
            // 150 wide. The bottom crop starts at y 180 and is 120 high, because 180 is below 300
            // - 100.
            if (minX > MIN_SIZE) {
                // Left and top crops start at the crop origin, so the offsets pass through
                // unchanged.
                collectResults(image.crop(0, 0, (int) minX, height), hints, results, xOffset, yOffset, depth + 1);
            }
            if (minY > MIN_SIZE) {
                collectResults(image.crop(0, 0, width, (int) minY), hints, results, xOffset, yOffset, depth + 1);
            }
            if (maxX < width - MIN_SIZE) {
                int left = (int) maxX;
                // Right and bottom crops begin inside this image, so their start is added to the
                // running offset that later translates the points.
                collectResults(image.crop(left, 0, width - left, height), hints, results, xOffset + left, yOffset, depth + 1);
            }
            if (maxY < height - MIN_SIZE) {
                int top = (int) maxY;
                collectResults(image.crop(0, top, width, height - top), hints, results, xOffset, yOffset + top, depth + 1);
            }
        } catch (ReaderException ignored) {
        }
    }

    /**
     * Builds a copy whose points are shifted by the accumulated crop offset, carrying over text,
     * raw bytes, bit count, format, timestamp and metadata. Null entries stay null. With no point
     * array there is nothing to move, so the original is returned.
     */
    private static Result translateResult(Result result, int xOffset, int yOffset) {
        ResultPoint[] points = result.getResultPoints();
        if (points == null) {
            return result;
        }
        ResultPoint[] translatedPoints = new ResultPoint[points.length];
        for (int i = 0; i < points.length; i++) {
            ResultPoint point = points[i];
            if (point != null) {
                translatedPoints[i] = new ResultPoint(point.getX() + xOffset, point.getY() + yOffset);
            }
        }
        Result translated = new Result(result.getText(), result.getRawBytes(), result.getNumBits(), translatedPoints, result.getBarcodeFormat(), result.getTimestamp());
        translated.putAllMetadata(result.getResultMetadata());
        return translated;
    }

    @Override // app.barcode.MultiReader
    public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
        return decodeMultiple(image, null);
    }

    @Override // app.barcode.MultiReader
    public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        List<Result> results = new ArrayList<>();
        collectResults(image, hints, results, 0, 0, 0);
        // collectResults swallows decode failures, so an empty list is the only sign that nothing
        // was found.
        if (results.isEmpty()) {
            throw NotFoundException.getNotFoundInstance();
        }
        return results.toArray(new Result[results.size()]);
    }
}
