/*
 * Loads the picture for the eye-colour screen in the background, with no progress dialog, then
 * adds one EyeImageView over it. doInBackground follows the same steps as the other load tasks:
 * resolve the path, bounds-only decode, downsampled decode, EXIF rotation through the helper, then
 * a crop to the activity's points[4..7]. onPostExecute builds the view from both eye point sets, a
 * randomly chosen entry of eyeFiles and the crop, or shows an error and finishes the activity.
 */
package eye.color.lawn;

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

class SetEyeLoadTask extends AsyncTask<String, Integer, Bitmap> {
    final SetEyeActivity activity;
    SetEyeLoadTask(SetEyeActivity activity){
        this.activity = activity;
    }
    /**
     * Uses a provider row's data column when the URI query returns one, else the URI's own path.
     */
    private String resolvePath(String path) {
        Uri uri = Uri.parse(path);
        Cursor cursor = activity.getContentResolver().query(uri, null, null, null,
                null);
        String str;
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
        // Reads only the image size so the sample size can be chosen against the helper's max
        // before pixels are decoded.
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
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Null here means the decode failed or ran out of memory.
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

            // The angle stays 0 unless EXIF reports a 90, 180 or 270 turn; the crop then cuts (x,
            // y, width, height) from points[4], [5], [6], [7] truncated to int.
            if (angle != 0) {
                tempBitmap = activity.helper.scaleAndRotate(bitmap, max, max, angle);
            } else {
                tempBitmap = activity.helper.scaleAndRotate(bitmap, max, max, 0);
            }

            // Crop to the region stored in points[4..7]
            bitmap = Bitmap.createBitmap(tempBitmap, (int) activity.points[4], (int) activity.points[5], (int) activity.points[6], (int) activity.points[7]);
        } catch (IOException e) {
            e.printStackTrace();
            // An EXIF read failure discards the whole load.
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
        if (bitmap != null) {
            // Math.random is below 1, so rnd spans 0 to length minus 1; with 5 files, 0.73 gives
            // 3.65, truncated to 3.
            int rnd = (int) (Math.random() * activity.eyeFiles.length) ;
            activity.eyeView = new EyeImageView(activity, activity.leftEyePoints,activity.rightEyePoints,activity.eyeFiles[rnd], bitmap);

            ((FrameLayout) activity.findViewById(R.id.fl_selectEye)).addView(activity.eyeView);
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.error_loading_img), Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }

}
