/*
 * Loads the picture for the eye-selection screen in the background, then places two editable eye
 * views over it. doInBackground resolves the path, decodes it downsampled, rotates it by EXIF
 * through the activity's helper, and crops the activity's points[4..7] rectangle. onPostExecute
 * dismisses the progress dialog, then gives both views that crop, one focused on points[0..1], the
 * other on points[2..3]; a failed load shows an error and finishes the activity.
 */
package eye.color.lawn;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore.Images;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.IOException;

class SelectEyeLoadTask extends AsyncTask<String, Integer, Bitmap> {
    ProgressDialog progressDialog;
    final Select_Eye activity;

    public SelectEyeLoadTask(Select_Eye activity) {
        this.activity = activity;
        progressDialog = ProgressDialog.show(activity, "Please wait while image is loading...", "", true, false);
    }

    private String resolvePath(String path) {
        Uri uri = Uri.parse(path);
        Cursor cursor = activity.getContentResolver().query(uri, null, null, null,
                null);
        String str;

        // When no provider answers for the URI, or its answer has no row or no data column, the
        // URI's own path is used, which covers plain file paths.
        if (cursor == null)
            str = uri.getPath();
        else {
            int column = cursor.moveToFirst() ? cursor.getColumnIndex(Images.Media.DATA) : -1;
            str = column < 0 ? uri.getPath() : cursor.getString(column);
            cursor.close();
        }
        return str;
    }

    public Bitmap loadBitmap(String path) {
        path = resolvePath(path);
        Log.e("FILE_PATH",path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: fills the options with the image size and returns no pixels, so the
        // sample size can be computed against the helper's max before the real decode.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = null;

        bitmap = BitmapFactory.decodeFile(path, options);
        int max = activity.helper.getMaxDecodeSize(activity);
        options.inSampleSize = activity.helper.calculateInSampleSize(options, max, max);
        options.inJustDecodeBounds = false;

        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        bitmap = null;
        // An out-of-memory failure is caught and leaves bitmap null, which returns null at once.
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (bitmap == null) return null;

        Bitmap tempBitmap = null;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            int angle = 0;

            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                angle = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                angle = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                angle = 270;
            }

            // Both branches run scaleAndRotate with the same bounds; the angle is 0 unless EXIF
            // reports a quarter-turn orientation. The result is then cut with createBitmap(x, y,
            // width, height) from points[4], [5], [6], [7] truncated to int, a rectangle that must
            // lie inside the scaled image.
            if (angle != 0) {
                tempBitmap = activity.helper.scaleAndRotate(bitmap, max, max, angle);
            } else {
                tempBitmap = activity.helper.scaleAndRotate(bitmap, max, max, 0);
            }

            // Crop to the region stored in points[4..7]
            bitmap = Bitmap.createBitmap(tempBitmap, (int) activity.points[4], (int) activity.points[5], (int) activity.points[6], (int) activity.points[7]);
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable EXIF block makes the whole load fail with null, not fall
            // back to the unrotated image.
            bitmap = null;
        }
        return bitmap;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        System.out.print(params[0]);
        return loadBitmap(params[0]);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (bitmap != null) {
            // Half the horizontal gap between the two eye centres, e.g. points[0] 100 and
            // points[2] 160 give 30; both views share this size.
            float eye_size = (activity.points[2] - activity.points[0]) / 2;
            activity.leftSlot = new EyeEditView(activity, bitmap);
            activity.leftSlot.setFocus(new float[]{activity.points[0], activity.points[1]}, eye_size);
            ((FrameLayout) activity.findViewById(R.id.framelay)).addView(activity.leftSlot);

            // Both views wrap the same cropped bitmap object.
            activity.rightSlot = new EyeEditView(activity, bitmap);
            activity.rightSlot.setFocus(new float[]{activity.points[2], activity.points[3]}, eye_size);
            ((FrameLayout) activity.findViewById(R.id.framelay1)).addView(activity.rightSlot);
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.error_loading_img), Toast.LENGTH_LONG).show();
            activity.finish();

        }
    }
}
