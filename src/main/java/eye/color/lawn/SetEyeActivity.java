/*
 * Runs the eye recoloring screen. onCreate reads an image path and a points array from the intent,
 * derives left and right {x, y, radius} triples and starts SetEyeLoadTask on the path. It also
 * fills a two-tab pager with lens asset names and a color palette. A pick comes back through
 * onEyeSelected and goes to eyeView, which also gets opacity from the seek bar, eye mode and
 * grayscale from the bottom menu. onBackPressed unwinds the picker overlay, then the bottom
 * flipper, then leaves.
 */
package eye.color.lawn;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.IOException;
import java.util.Arrays;

import utils.SlidingTabLayout;

public class SetEyeActivity extends android.support.v4.app.FragmentActivity implements
    View.OnClickListener,SeekBar.OnSeekBarChangeListener,OnEyeSelectedListener{
    private String imagePath;
    /**
     * Raw points from the intent; EyeImageView's constructor reads it through its context, and
     * initPoints needs indices 0–3, 9 and 10.
     */
    float[]points;
    /**
     * File names in the eyes asset folder, the same folder EyeImageView prefixes when loading a
     * lens.
     */
    String[] eyeFiles;
    EyeImageView eyeView;
    ViewFlipper bottomMenuFlipper;
    
    private com.google.android.gms.analytics.Tracker tracker;
    
    private SlidingTabLayout tabLayout;
    private FragmentListPagerAdapter pagerAdapter;
    private ViewPager pager;
    /**
     * Static, so every instance shares it; onCreate overwrites both entries with localized
     * strings.
     */
    static String[] tabTitles = new String[]{"Eye","Color"};
    utils.BitmapLoader helper;
    
    /**
     * Last string passed to onEyeSelected.
     */
    String selectedPath="";
    
    /*
     * Ads
     */
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    /*
     * End of Add
     */
	String[] colorPalette={
            "#ffff00","#ffff66","#ffff99","#ffffcc",
            "#0000ff","#6666ff","#9999ff","#ccccff",
            "#006666","#009999","#00cccc","#00ffff",
            "#660066","#990099","#cc00cc","#ff00ff",
            "#ff0066","#ff6699","#ff99cc","#ffccff",
            "#990066","#cc0066","#cc6699","#cc99cc",
            
            "#c1380b", "#df7401", "#fe9a2e", "#faac58", 
            "#B43104", "#ff4000", "#fe642e", "#f5bca9",
            
            "#000000","#666666","#999999","#cccccc",
            "#ff0000","#ff6666","#ff9999","#ffcccc",
            "#006600","#009900","#00cc00","#00ff00",
            "#666699","#6699cc","#66ccff","#99ccff",
            "#00ff00","#66ff66","#99ff99","#ccffcc",
            "#8a084b", "#b40486", "#fe2e9a", "#f781be" };
    float[]leftEyePoints=null;
    float[]rightEyePoints=null;
    
    private void initPoints(Bundle savedInstanceState)
    {
        // Left center is entries 0 and 1 with radius at 9, e.g. {120, 200, 30}; the right side
        // uses 2, 3 and 10 the same way.
        leftEyePoints=new float[]{points[0],points[1],points[9]};
        rightEyePoints=new float[]{points[2],points[3],points[10]};
        ((SeekBar) findViewById(R.id.seek_opac)).setOnSeekBarChangeListener(this);
    }
	/*
	 * Load Interstitial ad
	 */
	private void loadInterstitial() {
		  // Builds a fresh request on each call.
		  AdRequest adRequest = new AdRequest.Builder().build();
		  interstitialAd.loadAd(adRequest);
		  
		}
	/*
	 * Ends Here
	 */

    @Override
    public void onEyeSelected(int eyeFileName,String fileActual) {
    	// The int is passed on as EyeImageView's color flag: zero loads the string as an asset
    	// name, nonzero parses it as a color.
    	selectedPath=fileActual;
        // The same string goes for both sides; the view's eye mode decides which side actually
        // changes.
        eyeView.setEye(eyeFileName, fileActual,selectedPath);
        findViewById(R.id.pager_lay).setVisibility(View.GONE);
        findViewById(R.id.next).setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onBackPressed() {
        // Back first closes the picker overlay, then flips the bottom menu back a page, and only
        // then leaves the activity.
        if(findViewById(R.id.pager_lay).getVisibility()== View.VISIBLE){
            findViewById(R.id.pager_lay).setVisibility(View.GONE);
            findViewById(R.id.next).setVisibility(View.VISIBLE);
        }else if(bottomMenuFlipper.getDisplayedChild()>0){
            bottomMenuFlipper.showPrevious();
            findViewById(R.id.next).setVisibility(View.VISIBLE);
        }else super.onBackPressed();
    }
    
    @Override
    public void onClick(View view) {
       switch(view.getId())
       {
           // Shows the picker overlay and hides Next until a pick or back closes it.
           case R.id.eye_colors:
               findViewById(R.id.pager_lay).setVisibility(View.VISIBLE);
               findViewById(R.id.next).setVisibility(View.GONE);
               break;
           // Opacity, mode and background each hide the other two panels before flipping forward,
           // so the page shown next holds only the chosen one.
           case R.id.opacity:
               findViewById(R.id.bg_menu).setVisibility(View.GONE);
               findViewById(R.id.mode_menu).setVisibility(View.GONE);
               findViewById(R.id.seek_opac).setVisibility(View.VISIBLE);
               findViewById(R.id.next).setVisibility(View.GONE);
               bottomMenuFlipper.showNext();
               break;
           case R.id.mode: 
               findViewById(R.id.bg_menu).setVisibility(View.GONE);
               findViewById(R.id.seek_opac).setVisibility(View.GONE);
               findViewById(R.id.mode_menu).setVisibility(View.VISIBLE);
               findViewById(R.id.next).setVisibility(View.GONE);
               bottomMenuFlipper.showNext();
               break;
           case R.id.backg:
               findViewById(R.id.mode_menu).setVisibility(View.GONE);
               findViewById(R.id.seek_opac).setVisibility(View.GONE);
               findViewById(R.id.bg_menu).setVisibility(View.VISIBLE);
               findViewById(R.id.next).setVisibility(View.GONE);
               bottomMenuFlipper.showNext();
               break;
           case R.id.back_btn:
               onBackPressed();
               break;
           case R.id.next:
               // Opens the view's save confirmation dialog rather than saving at once.
               eyeView.saveImage(imagePath,false);
               break;
           // Highlights the chosen button with translucent white; the mode only affects later
           // picks, not lenses already shown.
           case R.id.both:
               findViewById(R.id.both).setBackgroundColor(Color.parseColor("#33FFFFFF"));
               findViewById(R.id.left).setBackgroundColor(Color.TRANSPARENT);
               findViewById(R.id.right).setBackgroundColor(Color.TRANSPARENT);
               eyeView.setEyeMode(EyeImageView.BOTH);
               break;
           case R.id.left:
               findViewById(R.id.left).setBackgroundColor(Color.parseColor("#33FFFFFF"));
               findViewById(R.id.right).setBackgroundColor(Color.TRANSPARENT);
               findViewById(R.id.both).setBackgroundColor(Color.TRANSPARENT);
               eyeView.setEyeMode(EyeImageView.LEFT);
               break;
           case R.id.right:
               findViewById(R.id.right).setBackgroundColor(Color.parseColor("#33FFFFFF"));
               findViewById(R.id.left).setBackgroundColor(Color.TRANSPARENT);
               findViewById(R.id.both).setBackgroundColor(Color.TRANSPARENT);
               eyeView.setEyeMode(EyeImageView.RIGHT);
               break;
           // Grayscale toggles the base photo only, and the pressed button is highlighted.
           case R.id.color:
        	   eyeView.setGrayscale(false);
        	   findViewById(R.id.mono).setBackgroundColor(Color.TRANSPARENT);
               findViewById(R.id.color).setBackgroundColor(Color.parseColor("#33FFFFFF"));
               break;
           case R.id.mono:
        	   eyeView.setGrayscale(true);
               findViewById(R.id.color).setBackgroundColor(Color.TRANSPARENT);
               findViewById(R.id.mono).setBackgroundColor(Color.parseColor("#33FFFFFF"));
               break;
       }
   }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, which the window requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        setContentView(R.layout.changecolor);
        
        tracker= ((AnalyticsApplication) getApplication()).getTracker();
        tracker.setScreenName("SetEye:"+this.getLocalClassName());
        tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
        
        /*
         * Add ads
         */
        //Interstitial Ad

        interstitialAd=  new com.google.android.gms.ads.InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        loadInterstitial();
        
        //Add Mob
    	 AdView mAdView = (AdView) this.findViewById(R.id.adView);
	     AdRequest adRequest = new AdRequest.Builder().build();
	     mAdView.loadAd(adRequest);
        
        helper=new utils.BitmapLoader(this);
        // The localized titles are written before the pager adapter below is built.
        tabTitles[0]=getString(R.string.lense);
        tabTitles[1]=getString(R.string.color);
        Bundle extras = getIntent().getExtras();

        // Without extras the path can only come from saved state; with extras, a null or empty
        // path falls back to saved IMAGE_PATH; points is read only from the intent.
        if(extras == null) {
            if (savedInstanceState!=null) {
                imagePath= savedInstanceState.getString("IMAGE_PATH");
            	points=getIntent().getFloatArrayExtra("points");
            } else {
                imagePath=null;
            }
        }else {
            imagePath= extras.getString("IMAGE_PATH");
            points=getIntent().getFloatArrayExtra("points");
            if((imagePath==null||imagePath.equals(""))&&savedInstanceState!=null)imagePath=savedInstanceState.getString("IMAGE_PATH");
        }
        // initialize the data
        initPoints(savedInstanceState);
        // Starts the load task with the resolved path, which may be null.
        new SetEyeLoadTask(this).execute(imagePath);
        pager=(ViewPager)findViewById(R.id.pager);
        bottomMenuFlipper=(ViewFlipper)findViewById(R.id.bottom_menu_flip);
        Animation bottomInAnim= AnimationUtils.loadAnimation(this, R.anim.bottom_in);
        Animation bottomOutAnim= AnimationUtils.loadAnimation(this, R.anim.bottom_out);
        bottomMenuFlipper.setInAnimation(bottomInAnim);
        bottomMenuFlipper.setOutAnimation(bottomOutAnim);
        
        try {
            // If listing fails eyeFiles stays null and that null is handed to the first tab.
            eyeFiles = getAssets().list("eyes");
        } catch (IOException e) {
            
            e.printStackTrace();
        }
        // Tab order matches tabTitles: lens asset names first, palette color strings second.
        pagerAdapter=new FragmentListPagerAdapter(
                getSupportFragmentManager(),
                Arrays.asList(new EyeListFragment[]{
                        EyeListFragment.newInstance(eyeFiles,false),
                        EyeListFragment.newInstance(colorPalette,false)
                }));
        
        pager.setAdapter(pagerAdapter);
        
        tabLayout=(SlidingTabLayout)findViewById(R.id.sliding_lay);
        tabLayout.setSelectedIndicatorColors(Color.parseColor("#0080b2"));
        tabLayout.setSmoothScrollingEnabled(true);
        tabLayout.setDividerColors(Color.WHITE);
        tabLayout.setViewPager(pager);
        
        findViewById(R.id.eye_colors).setOnClickListener(this);
        findViewById(R.id.opacity).setOnClickListener(this);
        findViewById(R.id.mode).setOnClickListener(this);
        findViewById(R.id.backg).setOnClickListener(this);
        findViewById(R.id.both).setOnClickListener(this);
        findViewById(R.id.left).setOnClickListener(this);
        findViewById(R.id.right).setOnClickListener(this);
        findViewById(R.id.mono).setOnClickListener(this);
        findViewById(R.id.color).setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
        
        // Compare is wired with a touch listener, not this activity's click handler, so it is not
        // one of the onClick cases.
        findViewById(R.id.compare).setOnTouchListener(new CompareTouchListener(this));
        findViewById(R.id.hint).setVisibility(View.GONE);
        ((TextViewWithFont)findViewById(R.id.title)).setText(getString(R.string.app_name));
        ((TextViewWithFont)findViewById(R.id.next)).setText("Done");
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        // Progress becomes the overlay alpha directly, on the 0–255 scale.
        eyeView.setOpacity(progress);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // getExtras is dereferenced directly, so this relies on the activity having been started
        // with extras.
        outState.putFloatArray("leftEye", getIntent().getExtras().getFloatArray("leftEye"));
        outState.putFloatArray("rightEye", getIntent().getExtras().getFloatArray("rightEye"));

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        
    }
}
