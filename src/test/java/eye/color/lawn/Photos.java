/*
 * Builds the JPEG that the screen tests load: a flat SKIN background with two dark discs a third
 * of the way down, written to a temporary file with the requested EXIF orientation tag.
 */
package eye.color.lawn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;

/** Test photos: a skin-coloured JPEG with two dark eyes a third of the way down. */
class Photos {
    /**
     * Shared so tests can compare saved pixels away from the eyes with the background.
     */
    static final int SKIN = 0xffe0b090;

    static File face(int width, int height, int exifOrientation) throws Exception {
        File file = File.createTempFile("face", ".jpg");
        file.deleteOnExit();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(SKIN);
        Paint paint = new Paint();
        paint.setColor(0xff402010);
        // For 600x400 the discs sit at (200, 133.3) and (400, 133.3) with radius 20.
        canvas.drawCircle(width / 3f, height / 3f, width / 30f, paint);
        canvas.drawCircle(width * 2 / 3f, height / 3f, width / 30f, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The tag is written into the saved file afterwards; the pixels stay as drawn, so only the
        // tag says how the photo is to be turned.
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(exifOrientation));
        exif.saveAttributes();
        return file;
    }
}
