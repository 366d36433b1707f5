/*
 * Loads a picture in the background for the crop screen behind a blocking progress dialog, and
 * seeds two eye points by face detection. doInBackground resolves the path, decodes a downsampled,
 * EXIF-rotated bitmap through the activity's helper, and writes landmark positions of the first
 * face found into the activity's startPoint and endPoint. onPostExecute hands bitmap and points to
 * the crop view, or shows an error and finishes the activity.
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
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;

class FaceDetectLoadTask extends AsyncTask<String, Integer, Bitmap> {
    ProgressDialog progressDialog;
    final CropActivity activity;
    public FaceDetectLoadTask(CropActivity activity) {
        this.activity =activity;
        progressDialog = ProgressDialog.show(activity, "Please wait while image is loading...", "", true, false);
    }
    /**
     * Turns a URI string into a file path: a provider row's data column when present, else the
     * URI's own path, which is also used when no provider answers.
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
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only reads the image's width and height into options, returning no
        // pixels, so the sample size can be chosen before memory is spent.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = null;

        bitmap = BitmapFactory.decodeFile(path, options);
        int max = activity.helper.getMaxDecodeSize(activity);
        options.inSampleSize =  activity.helper.calculateInSampleSize(options, max, max);

        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        bitmap = null;
        // Running out of memory leaves bitmap null instead of crashing the task.
        try {  bitmap = BitmapFactory.decodeFile(path, options); } catch (OutOfMemoryError e) {e.printStackTrace();}
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            int angle = 0;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) { angle = 90; }
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) { angle = 180; }
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) { angle = 270; }
            // Both branches pass through scaleAndRotate with the same bounds; only the angle
            // differs, 0 when EXIF gives no quarter-turn orientation.
            if (angle != 0) { bitmap = activity.helper.scaleAndRotate(bitmap, max, max, angle); }
            else bitmap = activity.helper.scaleAndRotate(bitmap, max, max, 0);
        } catch (IOException e) {e.printStackTrace(); bitmap = null;}
        // An unreadable EXIF block also ends here as null, which onPostExecute turns into an error
        // toast and finishing the activity.
        if (bitmap == null) return null;
        //Find detected face
        SparseArray faces = new com.google.android.gms.vision.face.d(activity.getApplicationContext())
                .setTrackingEnabled(false)
                .setLandmarkType(1)
                .build()
                .detect(new com.google.android.gms.vision.Frame.Builder().setBitmap(bitmap).build());
        if (faces.size() > 0) {
            // The first landmark becomes the start point, the second the end point
            int count = 0;
            // Trace: landmark 0 sets endPoint, count goes 0 to 1, then startPoint is set to it
            // too; landmark 1 overwrites endPoint and breaks. With a single landmark both points
            // equal it; with no face the activity's previous points stay.
            for (com.google.android.gms.vision.face.Landmark landmark : (List<com.google.android.gms.vision.face.Landmark>) ((com.google.android.gms.vision.face.Face) faces.valueAt(0)).getLandmarks()) {
                activity.endPoint = landmark.getPosition();
                if (count++ == 1) {
                    break;
                }
                activity.startPoint = landmark.getPosition();
            }
        }
        return  bitmap;
    }

    @Override
    protected Bitmap doInBackground(String... params) {

        return loadBitmap(params[0]);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (bitmap != null) {
            activity.cropImageView.setVisibility(View.VISIBLE);
            // The view receives whatever points the activity holds, detected or left from before.
            activity.cropImageView.setBitmapAndEyes(bitmap,activity.startPoint,activity.endPoint);
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.error_loading_img), Toast.LENGTH_LONG).show();
            activity.finish();

        }
    }
}
