package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.DisplayMetrics;

/**
 * Decodes photos at the screen's size: every screen loads a photo through this class, so one photo
 * gives the same bitmap size everywhere.
 */
public class BitmapLoader {

    public BitmapLoader(Context context) {
    }

    /**
     * The longest side a photo is decoded to: the screen's longer side.
     */
    public int getMaxDecodeSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The largest power of two that keeps the decoded width and height at or above the asked ones.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * A new bitmap scaled down to fit maxWidth by maxHeight, aspect kept, and turned by angle
     * degrees; null for null.
     */
    public Bitmap scaleAndRotate(Bitmap bitmap, int maxWidth, int maxHeight, int angle) {
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
