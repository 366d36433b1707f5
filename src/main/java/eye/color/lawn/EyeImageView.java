/*
 * Zoomable image view that lays recolored irises over a photo. Each eye is given as a {center x,
 * center y, radius} triple. For the chosen side, updateBitmaps either loads a lens picture from
 * the eyes assets or paints a colored ring. It then builds a matrix that fits that 300-px square
 * onto the eye's circle. onDraw crops each lens to an eye outline from PathStore on first use,
 * caches the result, and draws it through the view's zoom matrix at the chosen opacity. setEyeMode
 * picks which side a later setEye changes, while grayscale, compare and saving act on the whole
 * view.
 */
package eye.color.lawn;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.os.Environment;
import android.util.AttributeSet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EyeImageView extends it.sephiroth.android.library.imagezoom.ImageViewTouch{
	public static final int LEFT=1;
	public static final int RIGHT=2;
	public static final int BOTH=3;
	/**
	 * Side that the next setEye call changes; starts as both.
	 */
	private int eyeMode=BOTH;
	/**
	 * Zero means that side's string names a file under eyes/, any other value means it is a color
	 * string for Color.parseColor.
	 */
	int leftIsColor=0;
	int rightIsColor=0;
	private int leftColor=Color.RED;
	private int rightColor=Color.GREEN;
	final float[] points;
	Bitmap leftEyeBitmap;
	Bitmap rightEyeBitmap;
	/**
	 * Scratch value that both cropToPath and updateBitmaps overwrite, so it carries no meaning
	 * between calls.
	 */
	private float scale;
	/**
	 * Shared paint whose color, xfermode and mask filter change from step to step, so each drawing
	 * step sets the modes it relies on first.
	 */
	private Paint paint;
	private String leftEyeFile;
	private String rightEyeFile;
	private float[]leftPoints;
	private float[]rightPoints;
	/**
	 * Cropped, edge-softened lens for the left eye; null makes onDraw rebuild it, and
	 * updateBitmaps nulls it whenever that side changes.
	 */
	private Bitmap leftEyeCache;
	private Bitmap rightEyeCache;
	/**
	 * Target file path chosen by saveImage and shown in its dialog.
	 */
	public String savedPath = null;
	/**
	 * Paint for the lens overlays; its alpha, 50 of 255 at start, is the opacity the seek bar
	 * controls.
	 */
	Paint overlayPaint;
	/**
	 * While true, onDraw skips both overlays.
	 */
	private boolean compareMode=false;
	final Bitmap sourceBitmap;
	Matrix leftMatrix;
	Matrix rightMatrix;
	
	/**
	 * Remembered so setEnableCompare can drop the grayscale filter and later restore it.
	 */
	boolean grayscale=false;
	
	public EyeImageView(Context context, float[] leftPoints,float[] rightPoints,String fileName,Bitmap source) {
		this(context, null,leftPoints,rightPoints,fileName,source);
	}
	

    public EyeImageView(Context context, AttributeSet attrs,
            float[] leftPoints,float[] rightPoints,String fileName,Bitmap source) {
        super(context, attrs);
        this.sourceBitmap=source;
        setImageBitmap(source);
        setDisplayType(it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        this.leftPoints=leftPoints;
        this.rightPoints=rightPoints;
        // The context must be a SetEyeActivity or this cast throws.
        points=((SetEyeActivity)getContext()).points;
        overlayPaint=new Paint();
        overlayPaint.setAntiAlias(true);
        overlayPaint.setAlpha(50);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        paint.setFilterBitmap(true);
        paint.setAlpha(255);
        leftMatrix = new Matrix();
        rightMatrix = new Matrix();
        // Both color flags are still zero here, so the same name is loaded from the eyes assets
        // for each side.
        updateBitmaps(fileName, fileName);
    }
    
    
    /**
     * Cuts the lens to the eye outline and softens its rim, returning an immutable 300x300 bitmap
     * in the same square space as the lens picture.
     */
    private Bitmap cropToPath(Path clip,Bitmap source,float[]points) {
        Bitmap mask = Bitmap.createBitmap(300,300, Bitmap.Config.ARGB_8888);
        Bitmap bitmap2= mask.copy(Bitmap.Config.ARGB_8888, true);
        Canvas c = new Canvas(mask);
        Path p2=new Path(clip);
        p2.setFillType(Path.FillType.EVEN_ODD);
        RectF pathRect = new RectF();
        p2.computeBounds(pathRect, true);
        // Maps the circle's diameter onto the 300-px mask; a radius of 50 gives 300/100 = 3.
        scale = mask.getWidth()/(points[2]*2);
        Matrix pathMatrix = new Matrix();
        pathMatrix.reset();
        // Moves the circle's bounding box to the origin before scaling, e.g. center (120,200)
        // radius 50: corner (70,150) goes to (0,0) and (170,250) ends at (300,300).
        pathMatrix.postTranslate(-points[0]+points[2], -points[1]+points[2]);
        pathMatrix.postScale(scale, scale);
        p2.transform(pathMatrix);
        p2.computeBounds(pathRect, true);
        
        mask.eraseColor(Color.TRANSPARENT);
        bitmap2.eraseColor(Color.TRANSPARENT);
        
        
        c.setBitmap(mask);
        // Clears any CLEAR mode left on the shared paint by updateBitmaps, so the outline is
        // really filled.
        paint.setXfermode(null);
        // Only the alpha of this fill matters, since the mask is applied with DST_IN.
        c.drawPath(p2, paint);
        
        c.setBitmap(bitmap2);
        c.drawBitmap(source,0, 0, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // DST_IN keeps the lens only where the mask is opaque, giving a hard-edged cutout in
        // bitmap2.
        c.drawBitmap(mask,0, 0, paint);
        paint.setXfermode(null);

        //then mask the eye with a blurred copy of the clipped one to soften the edges.

        mask.eraseColor(Color.TRANSPARENT);
        c.setBitmap(mask);
        
        // The lens pixels come from the uncut source again; only their alpha is taken from the
        // blurred cutout below.
        c.drawBitmap(source,0, 0, paint);
        
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        c.drawBitmap(StackBlur.blur(bitmap2, 10),0,0,paint);
        paint.setXfermode(null);
        
        // Returns an immutable copy of the finished mask canvas.
        bitmap2=mask.copy(Bitmap.Config.ARGB_8888, false);
        
        return bitmap2;
    }
    /**
     * Loads an asset as a bitmap; if opening fails the stream stays null and the result is null,
     * which skips matrix setup and drawing for that side.
     */
    private Bitmap loadAsset(String fileName){
		AssetManager assetManager = getContext().getAssets();
		InputStream istr = null;
		try {
			istr = assetManager.open(fileName);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		Bitmap bitmap = BitmapFactory.decodeStream(istr);
		try { if (istr != null) istr.close(); } catch (IOException e) { e.printStackTrace(); }
		return bitmap;
	}
	
	
	
	
	/**
	 * A null argument leaves that side as it is; a non-null one replaces its bitmap and clears its
	 * cache.
	 */
	private void updateBitmaps(String left,String right){
		Canvas canvas=new Canvas();
	    if (left!=null){
	    	if (leftIsColor==0)
	    		leftEyeBitmap=loadAsset("eyes/"+left);
	    	else {
	    		// An unparsable string makes Color.parseColor throw IllegalArgumentException.
	    		leftColor=Color.parseColor(left);
	    		leftEyeBitmap = Bitmap.createBitmap(300,300, Bitmap.Config.ARGB_8888);
	    		canvas.setBitmap(leftEyeBitmap); 
	    		paint.setColor(leftColor);
	    		paint.setXfermode(null);
	    		// Radius 150 fills the whole 300-px square; the blurred radius-55 hole cleared
	    		// below leaves a soft-edged colored ring.
	    		canvas.drawCircle(leftEyeBitmap.getWidth()/2, leftEyeBitmap.getHeight()/2, 150, paint);
	    		paint.setMaskFilter(new BlurMaskFilter(12, BlurMaskFilter.Blur.NORMAL));
	    		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	    		canvas.drawCircle(leftEyeBitmap.getWidth()/2, leftEyeBitmap.getHeight()/2, 55, paint);
	    		// The mask filter is removed so later draws stay sharp, but the xfermode stays
	    		// CLEAR until cropToPath resets it.
	    		paint.setMaskFilter(null);
	    	}
    		leftEyeCache=null;
	    }
	    if (right!=null){
	    	if (rightIsColor==0)
	    		rightEyeBitmap=loadAsset("eyes/"+right);
	    	else{ 
	    		rightColor=Color.parseColor(right);
	    		rightEyeBitmap = Bitmap.createBitmap(300,300, Bitmap.Config.ARGB_8888);
	    		canvas.setBitmap(rightEyeBitmap);
	    		paint.setColor(rightColor);
	    		paint.setXfermode(null);
	    		canvas.drawCircle(rightEyeBitmap.getWidth()/2, rightEyeBitmap.getHeight()/2, 150, paint);
	    		paint.setMaskFilter(new BlurMaskFilter(12, BlurMaskFilter.Blur.NORMAL));
	    		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	    		canvas.drawCircle(rightEyeBitmap.getWidth()/2, rightEyeBitmap.getHeight()/2, 55, paint);
	    		paint.setMaskFilter(null);
	    	}
	    	rightEyeCache=null;
	    }
		if (leftEyeBitmap!=null){
			// Shrinks the 300-px square to the eye's diameter and moves it onto the circle, e.g.
			// radius 30 gives scale 60/300 = 0.2, placed at (cx-30, cy-30).
			scale = (leftPoints[2]*2)/leftEyeBitmap.getWidth();
			leftMatrix.reset();
			leftMatrix.postScale(scale, scale);
			leftMatrix.postTranslate(leftPoints[0]-leftPoints[2], leftPoints[1]-leftPoints[2]);
		}
		if (rightEyeBitmap!=null){
			scale = (rightPoints[2]*2)/rightEyeBitmap.getWidth();
			rightMatrix.reset();
			rightMatrix.postScale(scale, scale);
			rightMatrix.postTranslate(rightPoints[0]-rightPoints[2], rightPoints[1]-rightPoints[2]);
		}
		// Redraws so onDraw rebuilds any cache cleared above.
		invalidate();
    }


	/**
	 * Any mode other than LEFT or RIGHT updates both sides.
	 */
	private void setEyeFiles(int eyemode,String leftFile,String rightFile) {
	    if(eyemode==LEFT){
	    	leftEyeFile=leftFile;
	        updateBitmaps(leftEyeFile,null);
	    }else if(eyemode==RIGHT){
	    	rightEyeFile=rightFile;
	        updateBitmaps(null,rightEyeFile);
	    }else {
	        leftEyeFile=leftFile;
	        rightEyeFile=rightFile;
	        updateBitmaps(leftEyeFile,rightEyeFile);
	    } 
	}
    /**
     * The filter is set on the image's drawable, so the lens overlays drawn later in onDraw keep
     * their color.
     */
    private void applyGrayscale(boolean apply){
    	if(apply){
    		ColorMatrix cMatrix = new ColorMatrix(); 
    		cMatrix.setSaturation(0); 
    		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cMatrix);
    		setColorFilter(f);
    	}else setColorFilter(null);
    }
    /**
     * Takes an alpha on the 0–255 scale, e.g. 128 draws the lenses about half transparent.
     */
    public void setOpacity(int opacity){
        overlayPaint.setAlpha(opacity);
        invalidate();
    }
    public void setEye(int eyeFileMode,String left,String right){
        // The flag is stored only for the side or sides in eyeMode, matching which files
        // setEyeFiles then reloads.
        if (eyeMode==LEFT)leftIsColor=eyeFileMode;
        else if (eyeMode==RIGHT)rightIsColor=eyeFileMode;
        else rightIsColor=leftIsColor=eyeFileMode;
        setEyeFiles(eyeMode,left, right);
    }
    /**
     * Picks an Eye Color folder under pictures, or under the storage root before FROYO, creates it
     * if absent, names the file by the current time, then asks for confirmation; SaveClickListener
     * handles the positive button with imagePath.
     */
    public void saveImage(String imagePath,boolean show){
		File mediaDir;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			mediaDir = new File(Environment.getExternalStorageDirectory()
					.toString() + "/Eye Color");
		} else {
			mediaDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/Eye Color");			
		}
		
		if (!mediaDir.exists()) {
			mediaDir.mkdirs();
		}

		// Build a timestamped file name
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
			Date resultdate = new Date(System.currentTimeMillis());
			// The file name is the timestamp in the pattern above plus .png.
			savedPath = mediaDir.getAbsolutePath() + "/"
					+ sdf.format(resultdate) + ".png";
		} catch (Exception e) {
		} 
			
		AlertDialog dia;
		AlertDialog.Builder dlgAlert = new AlertDialog.Builder(getContext());
		dlgAlert.setTitle(getResources().getString(R.string.save)+ "?");			
		dlgAlert.setMessage(getResources().getString(R.string.show_save_path)+ savedPath);
		dlgAlert.setPositiveButton(getResources().getString(R.string.save),new SaveClickListener(this,imagePath));
		dlgAlert.setNegativeButton(getResources().getString(android.R.string.cancel),new EmptyDialogClickListener(this));
		dia = dlgAlert.create();
		dia.show();
			
			
        
    }
	public void setGrayscale(boolean b) {
    	grayscale=b;
        applyGrayscale(b);
    }
	
	public void setEyeMode(int mode) {
	    eyeMode=mode;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each overlay is wrapped in save and restore so the zoom matrix joined on here does not
		// carry over to the other eye.
		if (leftEyeBitmap!=null&&!compareMode){
			canvas.save();
		    canvas.concat(getImageViewMatrix());
		    // The left lens is cropped to the primary path and the right to the secondary one,
		    // each only once until its cache is cleared.
		    if (leftEyeCache!=null)canvas.drawBitmap(leftEyeCache, leftMatrix, overlayPaint);
		    else canvas.drawBitmap(leftEyeCache=cropToPath(PathStore.getInstance().getPrimaryPath(), leftEyeBitmap, leftPoints), 
		            leftMatrix, overlayPaint);
		    canvas.restore();
		}
		if (rightEyeBitmap!=null&&!compareMode){
		    canvas.save();
		    canvas.concat(getImageViewMatrix());
		    if (rightEyeCache!=null)canvas.drawBitmap(rightEyeCache, rightMatrix, overlayPaint);
		    else canvas.drawBitmap(rightEyeCache=cropToPath(PathStore.getInstance().getSecondaryPath(), rightEyeBitmap, rightPoints), 
		            rightMatrix, overlayPaint);
		    canvas.restore();
		}
	}

    public void setEnableCompare(boolean enable){
        // Compare removes the grayscale filter and ending it restores the filter, so compare shows
        // the untouched photo without lenses.
        if(grayscale)applyGrayscale(!enable);
        compareMode=enable;
        invalidate();
    }

}
