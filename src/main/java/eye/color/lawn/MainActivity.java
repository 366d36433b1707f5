/*
 * Lets the user pick an image from the camera, the gallery or an intent sent in by another app,
 * turns it into a file path and starts CropActivity with that path in the "IMAGE_PATH" extra. The
 * camera and gallery buttons start activities with request codes 2121 and 4645, and
 * onActivityResult uses the same codes to tell their results apart. The camera's target path is
 * kept in a field and in the saved instance state, so it survives a rebuild while the camera is
 * open. Back presses go through showRateDialogOrExit, which either shows a rating dialog or
 * finishes the activity.
 */
package eye.color.lawn;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;

import utils.ContentPathUtils;

/**
 * Registers itself in onCreate as the click listener for the camera, gallery and love_us buttons.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * The last image chosen; depending on the source it holds a URI string or a plain file path.
	 */
	private String	imagePath;
	/**
	 * Absolute path of the file handed to the camera; it is read back when result 2121 arrives.
	 */
	private String	cameraImagePath;

	com.google.android.gms.ads.InterstitialAd	interstitialAd;
	
	/** Tracker class **/
	private com.google.android.gms.analytics.Tracker tracker;
	
	/**
	 * Internal function to get the file path of an image from its URI
	 */
	private String getRealPathFromUri(final String path) {
		String result;
		Uri uri = Uri.parse(path);

		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		// No provider answers for some URIs, such as file URIs, so the query returns null and the
		// URI's own path is used; so it is when the answer has no row or no data column.
		if (cursor == null) {
			result = uri.getPath();
		} else {
			int idx = cursor.moveToFirst() ? cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA) : -1;
			result = idx < 0 ? uri.getPath() : cursor.getString(idx);
			cursor.close();
		}

		return result;
	}

	/**
	 * Internal Function to handle Shared Intents
	 */
	private void handleSharedIntent(Intent intent) {
		// SEND takes the image from the EXTRA_STREAM extra, while VIEW takes it from the intent
		// data. A null action, such as the empty intent that onResume stores, does nothing.
		String action = intent.getAction();
		if (action != null) {
			if (Intent.ACTION_SEND.equals(action)) {
				Bundle extras = intent.getExtras();
				if (extras == null)
					return;
				if (extras.containsKey(Intent.EXTRA_STREAM)) {
					Uri path = (Uri) extras.get(Intent.EXTRA_STREAM);

					Intent intentCrop = new Intent(getApplicationContext(), CropActivity.class);
					// The field keeps the raw URI string, while the extra carries the resolved
					// path.
					this.imagePath = path.toString();
					intentCrop.putExtra("IMAGE_PATH", getRealPathFromUri(this.imagePath));
					startActivity(intentCrop);
				}
			} else if (Intent.ACTION_VIEW.equals(action)) {
				this.imagePath = intent.getData().toString();

				Intent intentCrop = new Intent(getApplicationContext(), CropActivity.class);
				intentCrop.putExtra("IMAGE_PATH", getRealPathFromUri(this.imagePath));
				startActivity(intentCrop);
			}
		}
	}

	/**
	 * Uses one fixed name in the external storage root, so each capture reuses the same file. It
	 * returns null when storage is not mounted. A file that already exists, or an IOException,
	 * still returns the File.
	 */
	private File createTempFile() {

		File path = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			path = new File(Environment.getExternalStorageDirectory(), ".tmp");
			try {
				path.createNewFile();
			} catch (IOException e) {
			}
		}
		return path;
	}

	public void showRateDialogOrExit() {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);

		boolean noThanks = pref.getBoolean("no_thanks", false);
		boolean rateTime = pref.getBoolean("rate_time", false);

		// The dialog shows only when the user has not opted out, "rate_time" is set and the
		// application's enabled flag is on. In any other case the app says goodbye and exits.
		if (!noThanks && rateTime && ((AnalyticsApplication) getApplication()).enabled) {
			Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.rate_us);

			View laterButton = dialog.findViewById(R.id.later);
			laterButton.setOnClickListener(new ExitDialogClickListener(this,dialog));

			View love = dialog.findViewById(R.id.rate_now);
			love.setOnClickListener(new NoThanksClickListener(this));
			
			View thanks = dialog.findViewById(R.id.no_thanks);
			thanks.setOnClickListener(new NoThanksDialogClickListener(this,dialog));
			
			dialog.setOnCancelListener(new ExitCancelListener(this));
			// The transparent window background lets only the rate_us layout itself be drawn.
			Drawable d = new ColorDrawable(android.graphics.Color.TRANSPARENT);
			dialog.getWindow().setBackgroundDrawable(d);

			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			Window window = dialog.getWindow();
			lp.copyFrom(window.getAttributes());
			
			window.setAttributes(lp);
			dialog.show();
		} else {
			Toast.makeText(this, getResources().getString(R.string.bye_bye), Toast.LENGTH_SHORT).show();
			// This calls the superclass directly, because this class's onBackPressed would route
			// straight back into this method.
			super.onBackPressed();
		}
	}
	
	void openPlayStore() {
		
		// Tries the store's market scheme first. If no app handles it, ActivityNotFoundException
		// switches to the web address.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(rateAppIntent);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+ getPackageName())));
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any result other than RESULT_OK, such as a cancelled pick, is ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 2121:

				// The camera writes to the EXTRA_OUTPUT file rather than returning the image in
				// data, so the remembered path is used.
				this.imagePath = this.cameraImagePath;
				try {
					if (this.imagePath.equals("")) {
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.memory_is_low),
								Toast.LENGTH_SHORT).show();
					} else {
						if (Uri.parse(this.imagePath) != null) {
							try {
								Intent intent = new Intent(getApplicationContext(), CropActivity.class);
								intent.putExtra("IMAGE_PATH", this.imagePath);
								startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
								Log.e("CATCH", getResources().getString(R.string.error));
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 4645:

				Uri originalUri = data.getData();
				String uriString = null;
				if (originalUri == null) {
					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.imp_to_find_img),
							Toast.LENGTH_SHORT).show();
					return;
				}
				uriString = data.getData().toString();
				if (uriString.startsWith("file://")) {
					this.imagePath = Uri.decode(uriString).replace("file://", "");
				} else {
					this.imagePath = ContentPathUtils.getPath(getApplicationContext(), data.getData());
				}

				// A null from ContentPathUtils is shown as a load error. A path that resolves but
				// names no existing file gets the not-found message instead.
				if (imagePath == null) {
					Toast.makeText(getApplicationContext(), 
							getResources().getString(R.string.error_loading_img), 
							Toast.LENGTH_SHORT).show();
				} else if (this.imagePath != null && !new File(this.imagePath).exists()) {
					Toast.makeText(getApplicationContext(), 
							getResources().getString(R.string.imp_to_find_img)
							, Toast.LENGTH_SHORT)
							.show();
				} else {
					if (Uri.parse(this.imagePath) != null) {
						Intent intent = new Intent(getApplicationContext(), CropActivity.class);
						intent.putExtra("IMAGE_PATH", this.imagePath);
						startActivity(intent);
					}
				}
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		showRateDialogOrExit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.camera:
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			try {

				File photo = createTempFile();
				// The path is stored before the camera starts, so onActivityResult can find the
				// photo.
				this.cameraImagePath = photo.getAbsolutePath();
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));

				// If createTempFile returned null, the call above throws, and the catch below
				// shows the unable-to-create-file message.
				startActivityForResult(intent, 2121);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.unable_to_create_file),
						Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.gallery:
			Intent pickerIntent = new Intent();
			pickerIntent.setType("image/*");
			pickerIntent.setAction(Intent.ACTION_GET_CONTENT);
			pickerIntent.putExtra("return-data", true);
			// Result 4645 is handled in onActivityResult by the gallery branch.
			startActivityForResult(pickerIntent, 4645);
			break;
		case R.id.love_us:
			openPlayStore();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		// This restores the camera path when the activity is rebuilt, pairing with
		// onSaveInstanceState.
		if (savedInstanceState != null)
			this.cameraImagePath = savedInstanceState.getString("CAMERA_IMAGE_PATH");
		findViewById(R.id.camera).setOnClickListener(this);
		findViewById(R.id.gallery).setOnClickListener(this);
		findViewById(R.id.love_us).setOnClickListener(this);

		// Google Analytics works
		tracker = ((AnalyticsApplication)getApplication()).getTracker();
		// Sends one screen-view hit each time the activity is created.
		tracker.setScreenName("MainAcivity");
		tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
		
		this.interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		this.interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// The interstitial is created here, and its close events go to an AdClosedListener bound
		// to this activity.
		this.interstitialAd.setAdListener(new AdClosedListener(this));

		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The camera may be in front while this activity is rebuilt.
		outState.putString("CAMERA_IMAGE_PATH", this.cameraImagePath);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		if (getIntent() != null) {
			handleSharedIntent(getIntent());
			// Swapping in an empty intent lets a shared image be handled once, instead of
			// reopening the crop screen on every resume.
			setIntent(new Intent());
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
