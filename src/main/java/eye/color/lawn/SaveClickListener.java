package eye.color.lawn;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Draws what the view shows at the photo's own size and hands it to SaveBitmapTask, which writes
 * it to eyeView.savedPath.
 */
class SaveClickListener implements DialogInterface.OnClickListener {
    final EyeImageView eyeView;

    SaveClickListener(EyeImageView eyeView, String imagePath) {
        this.eyeView = eyeView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Bitmap bitmap = Bitmap.createBitmap(eyeView.sourceBitmap.getWidth(), eyeView.sourceBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        // Undoing the view's image matrix maps the photo back onto its own pixels, overlays
        // included.
        Matrix photoMatrix = new Matrix();
        eyeView.getImageViewMatrix().invert(photoMatrix);
        Canvas canvas = new Canvas(bitmap);
        canvas.concat(photoMatrix);
        eyeView.draw(canvas);
        new SaveBitmapTask(eyeView, false, bitmap).execute();
    }
}
