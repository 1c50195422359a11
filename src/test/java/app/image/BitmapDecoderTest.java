/*
 * Encodes a solid red 400x200 bitmap as PNG and decodes it through BitmapDecoder at 150x150 under
 * two scale types.
 */
package app.image;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapDecoderTest {

    @Test
    public void pngDecodesToTargetSizeByScaleType() {
        Bitmap source = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG at quality 100 is lossless, so the decoded pixels keep the exact red.
        source.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] data = png.toByteArray();

        // CENTER_CROP covers 150x150 keeping the 2:1 ratio; CENTER_INSIDE fits within it.
        Bitmap crop = new BitmapDecoder(150, 150, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.ARGB_8888).decode(data);
        Bitmap inside = new BitmapDecoder(150, 150, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888).decode(data);

        // CENTER_CROP scales by max(150/400, 150/200) = 0.75, giving 300x150; CENTER_INSIDE scales
        // by the min, 0.375, giving 150x75.
        assertEquals(300, crop.getWidth());
        assertEquals(150, crop.getHeight());
        assertEquals(150, inside.getWidth());
        assertEquals(75, inside.getHeight());
        // (75, 37) is about the centre of the 150x75 result and is still red.
        assertEquals(Color.RED, inside.getPixel(75, 37));
    }
}
