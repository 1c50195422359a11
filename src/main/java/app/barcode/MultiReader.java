/*
 * Declares decoding of a BinaryBitmap into an array of results, with and without a hint map;
 * MultiBarcodeReader implements it.
 */
package app.barcode;

import java.util.Map;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;

public interface MultiReader {
    Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException;

    Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException;
}
