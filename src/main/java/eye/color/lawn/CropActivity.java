/*
 * Crop screen: shows a full-screen layout, reports a screen view and loads an ad. It then starts
 * face detection on the image path from the intent and wires the next, back and help buttons to
 * their listeners. On the first run it also shows a help overlay with a button that hides it.
 */
package eye.color.lawn;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class CropActivity extends Activity {

	utils.BitmapLoader helper;
	CropImageView cropImageView;
	PointF startPoint = null;
	PointF endPoint = null;

	public float[] cropPoints;
	TextView nextButton;
	boolean firstTime;
	SharedPreferences preferences;
	String imagePath;
	LinearLayout helpLayout, backLayout;

	private com.google.android.gms.analytics.Tracker tracker;

	@Override
	public void onBackPressed() {
		// Back first closes the help overlay if it is showing, and it leaves the screen only when
		// the overlay is hidden.
		if (findViewById(R.id.help_show_main).getVisibility() == View.VISIBLE) {
			findViewById(R.id.help_show_main).setVisibility(View.GONE);
		} else
			super.onBackPressed();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window flags and the no-title feature must be set before setContentView, since
		// Android rejects feature requests once content has been added.
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_crop);

		// The cast holds only while the manifest names AnalyticsApplication as the application
		// class.
		tracker = ((AnalyticsApplication) getApplication()).getTracker();
		tracker.setScreenName("CropAcivity: " + getLocalClassName());
		tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

		helper = new utils.BitmapLoader(this);
		cropImageView = (CropImageView) findViewById(R.id.CropImageView);
		// If the intent has no IMAGE_PATH extra, null is passed on to the detection task.
		imagePath = getIntent().getStringExtra("IMAGE_PATH");

		new eye.color.lawn.FaceDetectLoadTask(this).execute(imagePath);

		nextButton = (TextView) findViewById(R.id.next);
		preferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// The key is spelled "FirsTime", and any code that writes this flag must use the same
		// spelling or the help will show on every start.
		firstTime = preferences.getBoolean("FirsTime", true);
		if (firstTime) {
			findViewById(R.id.help_show_main).setVisibility(View.VISIBLE);
			findViewById(R.id.hide_tut_btn).setOnClickListener(
					new HelpDismissListener(this));

		}
		nextButton.setOnClickListener(new StartSelectEyeListener(this));
		backLayout = (LinearLayout) findViewById(R.id.back_linear);
		backLayout.setOnClickListener(new BackPressListener(this));
		helpLayout = (LinearLayout) findViewById(R.id.help_linear);
		helpLayout.setOnClickListener(new HelpClickListener(this));
	}


}

 // end of Activity
