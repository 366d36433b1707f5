/*
 * Writes an edited bitmap to the eye view's savedPath as a JPEG off the UI thread, behind a
 * progress dialog shown from the constructor. When the write succeeded, onPostExecute shows a
 * loaded interstitial, asks the media scanner to index the file, advances a rate-prompt counter in
 * default preferences and shows a toast. The view's context must be a SetEyeActivity and its
 * application an AnalyticsApplication for those casts.
 */
package eye.color.lawn;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.io.FileOutputStream;

class SaveBitmapTask extends AsyncTask<Void, Integer, Void> {
    final EyeImageView eyeView;
    /**
     * Set only by a successful compress; read on the UI thread after doInBackground.
     */
    boolean saved=false;
    Bitmap bitmap = null;
    boolean isPending=false;
    private ProgressDialog progressDialog;

    public SaveBitmapTask(EyeImageView eyeImageView,boolean isPending,Bitmap bitmap){
        this.eyeView = eyeImageView;
        progressDialog = ProgressDialog.show(eyeImageView.getContext(), eyeImageView.getResources().getString(R.string.img_saving),
                eyeImageView.getResources().getString(R.string.please_wait), true);
        this.isPending=isPending;
        this.bitmap =bitmap;
    }
    private void scanFile(String path) {

        MediaScannerConnection.scanFile(eyeView.getContext(),
                new String[]{path}, null, null);
    }
    @Override
    protected Void doInBackground(Void... params) {
        if(bitmap!=null) {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(eyeView.savedPath);
                // Quality 90 of 100; the bitmap is recycled right after, so the caller must not
                // draw it again.
                saved =    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                bitmap.recycle();
                bitmap=null;

                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Close failures are swallowed, including when the stream never opened and out is
                // still null.
                try {
                    out.close();

                } catch (Throwable ignore) {
                }
            }
        }
        return null;
    }
    @Override
    protected void onPostExecute(Void data) {
        super.onPostExecute(data);
        progressDialog.dismiss();
        if(saved){
            if(((SetEyeActivity)eyeView.getContext()).interstitialAd.isLoaded()){
                ((SetEyeActivity)eyeView.getContext()).interstitialAd.show();
            }
            //Update Gallery
            scanFile(eyeView.savedPath);
            SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(eyeView.getContext());
            // Trace: the first save with counter_rate 0 stores 4; the next save sees 4, sets
            // rate_time and enables the application flag, as every later save does through the
            // else branch.
            boolean isRateClick=preferences.getBoolean("rate_time",false);
            if(!isRateClick) {
                int countRate=preferences.getInt("counter_rate",0);
                if(countRate>0) {
                    preferences.edit().putBoolean("rate_time",true).commit();
                    ((AnalyticsApplication)eyeView.getContext().getApplicationContext()).enabled =true;
                }else{
                    preferences.edit().putInt("counter_rate",4).commit();
                }
            }else{
                ((AnalyticsApplication)eyeView.getContext().getApplicationContext()).enabled =true;
            }
            Toast.makeText(eyeView.getContext(),
                    eyeView.getResources().getString(R.string.your_pic_has_saved_to),
                    Toast.LENGTH_LONG).show();
        }
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }
}
