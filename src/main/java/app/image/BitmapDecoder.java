/*
 * Decodes an encoded image byte array into a Bitmap, optionally shrunk toward a requested width
 * and height. With both requested sizes zero it decodes at full size using the configured pixel
 * format. Otherwise it reads only the image bounds and derives a target width and height by
 * calling calculateTargetSize twice with the axes swapped. It then decodes with a power-of-two
 * sample size from calculateSampleSize and scales the result down to the target if it is still too
 * large.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * 图片解码器
 */
public class BitmapDecoder
{
    /**
     * 默认缩放类型
     */
    public static final  ImageView.ScaleType DEFAULT_SCALE_TYPE    = ImageView.ScaleType.CENTER_INSIDE;

    /**
     * 默认图片配置
     */
    public static final  Bitmap.Config     DEFAULT_CONFIG        = Bitmap.Config.ARGB_4444;

    /**
     * 期望宽度
     */
    private final int                requestedWidth;

    /**
     * 期望高度
     */
    private final int                requestedHeight;

    /**
     * 缩放类型
     */
    private final ImageView.ScaleType scaleType;

    /**
     * 图片配置
     */
    private final Bitmap.Config      config;

    /**
     * A requested size of zero means that axis is unconstrained, and zero for both disables
     * resizing entirely.
     */
    public BitmapDecoder(int requestedWidth, int requestedHeight, ImageView.ScaleType scaleType, Bitmap.Config config) {
        this.config=config;
        this.requestedWidth    = requestedWidth;
        this.requestedHeight   = requestedHeight;
        this.scaleType         = scaleType;
    }

    /**
     * Returns the largest power of two not above the smaller of the two shrink ratios, and 1 when
     * either ratio is below 2; e.g. 4000x3000 to 500x500 gives ratios 8 and 6, so size goes 1, 2,
     * 4 and stops because 8 exceeds 6.
     */
    static int calculateSampleSize(int width, int height, int requestedWidth, int requestedHeight) {
        int size = 1;
        double widthSize = (double)width / (double)requestedWidth;
        double heightSize = (double)height / (double)requestedHeight;

        // 取不超过最小缩放比的最大2的幂
        for(double minRatio = Math.min(widthSize, heightSize); (double)(size * 2) <= minRatio; size *= 2) {
        }

        return size;
    }

    /**
     * Computes the target for the first axis only; decode gets the other axis by swapping the
     * arguments. For a 2000x1000 image and 400x400 requested, CENTER_INSIDE yields 400 then 200
     * (the second call has coef 2, and 800 > 400 gives 400/2), while CENTER_CROP yields 800 then
     * 400, covering the box instead of fitting inside it.
     */
    private static int calculateTargetSize(int requestedWidth, int requestedHeight, int width, int height, ImageView.ScaleType type) {
        if(requestedWidth == 0 && requestedHeight == 0) {
            return width;
        } else if(type == ImageView.ScaleType.FIT_XY) {
            return requestedWidth == 0?width:requestedWidth;
        } else if(requestedWidth == 0) {
            // Only the other axis is given, so this axis scales by the same factor to keep the
            // aspect ratio.
            double coef2 = (double)requestedHeight / (double)height;
            return (int)((double)width * coef2);
        } else if(requestedHeight == 0) {
            return requestedWidth;
        } else {
            double coef = (double)height / (double)width;
            if(type == ImageView.ScaleType.CENTER_CROP) {
                if((double)requestedWidth * coef < (double)requestedHeight) {
                    requestedWidth = (int)((double)requestedHeight / coef);
                }

                return requestedWidth;
            } else {
                if((double)requestedWidth * coef > (double)requestedHeight) {
                    requestedWidth = (int)((double)requestedHeight / coef);
                }

                return requestedWidth;
            }
        }
    }

    /**
     * Returns null when BitmapFactory cannot decode the data, in either branch.
     */
    public Bitmap decode(byte[] data) {
        Bitmap bmp;
        if(this.requestedWidth == 0 && this.requestedHeight == 0) {
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inPreferredConfig = this.config;
            bmp = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
        } else {
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            // A bounds-only pass fills outWidth and outHeight without allocating pixels.
            decodeOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
            int actualWidth = decodeOptions.outWidth;
            int actualHeight = decodeOptions.outHeight;
            int desiredWidth = calculateTargetSize(this.requestedWidth, this.requestedHeight, actualWidth, actualHeight, this.scaleType);
            int desiredHeight = calculateTargetSize(this.requestedHeight, this.requestedWidth, actualHeight, actualWidth, this.scaleType);
            // Must be cleared, or the next decode would again return no bitmap.
            decodeOptions.inJustDecodeBounds = false;
            decodeOptions.inSampleSize = calculateSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
            Bitmap tempBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
            // Sampling only divides by powers of two, so the decoded image can still be larger
            // than the target and needs a final filtered scale.
            if(tempBitmap != null && (tempBitmap.getWidth() > desiredWidth || tempBitmap.getHeight() > desiredHeight)) {
                bmp = Bitmap.createScaledBitmap(tempBitmap, desiredWidth, desiredHeight, true);
                // createScaledBitmap can hand back the same instance, which must not be recycled
                // since it is returned.
                if(bmp != tempBitmap) {
                    tempBitmap.recycle();
                }
            } else {
                bmp = tempBitmap;
            }
        }
        return bmp;
    }
}
