/*
 * Eye selection screen. It reads an image path and a points array from its intent and starts
 * SelectEyeLoadTask on the path. It also sends a screen view to the analytics tracker and loads a
 * banner ad. On first visit it shows a tutorial overlay, and it attaches click listeners to the
 * back, next and help views.
 */
package eye.color.lawn;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class Select_Eye extends Activity {
	utils.BitmapLoader helper;
	EyeEditView leftSlot,rightSlot;
	String imagePath;
	float[]points;
	private LinearLayout helpLayout;
    private LinearLayout backLayout;
	SharedPreferences prefs;
	private boolean showTutorial;
    
	private com.google.android.gms.analytics.Tracker tracker;	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        // A window feature must be requested before setContentView on the next line, or the window
        // refuses it once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_map);
        helper=new utils.BitmapLoader(this);
        imagePath=getIntent().getStringExtra("IMAGE_PATH");
        points=getIntent().getFloatArrayExtra("points");
        // The task gets this activity and the path, which is null if the intent lacked IMAGE_PATH.
        new SelectEyeLoadTask(this).execute(imagePath);
        
		
        
        tracker= ((AnalyticsApplication) getApplication()).getTracker();
	      tracker.enableAdvertisingIdCollection(true);
	    tracker.setScreenName("Eye Select Screen");
	    // Send a screen view.
	    tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
	    
	    /*
	     * Add any Adds
	     */
	      AdView mAdView = (AdView) this.findViewById(R.id.adView);
	      AdRequest adRequest = new AdRequest.Builder().build();
	      mAdView.loadAd(adRequest);
	      
	    //init shareprefs
          prefs=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
          // A missing key defaults to true, so the tutorial shows until false is stored under
          // FTSelect.
          showTutorial=prefs.getBoolean("FTSelect", true);
          
          if(showTutorial){
          	//show tutorial
          	findViewById(R.id.help_show_main).setVisibility(View.VISIBLE);
          	// The hide button gets this activity; the overlay stays visible until that listener
          	// acts.
          	findViewById(R.id.hide_tut_btn).setOnClickListener(new HelpDismissListener2(this));
          }
          
          backLayout=(LinearLayout) findViewById(R.id.back_linear);
          backLayout.setOnClickListener(new BackClickListener(this));
          findViewById(R.id.next).setOnClickListener(new StartEyeClickListener(this));

          helpLayout=(LinearLayout)findViewById(R.id.help_linear);
          // Each tap builds and shows a new help dialog.
          helpLayout.setOnClickListener(new HelpDialogListener(this));
        
    }
    

}
