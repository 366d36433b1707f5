/*
 * Drives SetEyeActivity, which recolours the eyes of the cropped photo and saves the result. setUp
 * recreates what Select_Eye leaves behind before launching it: the points extra with a 400x313
 * crop and eye radii of 20, and two matching circle outlines in the PathStore singleton. Helpers
 * open the colour pager, pick palette entries and save through the Done dialog, then decode the
 * written file so tests can compare pixels at the eyes using assertColour and mix. Other tests
 * cover the grid adapter, the pager tabs, the compare button, cancelling, the rate counter and the
 * order in which back closes things.
 */
package eye.color.lawn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.media.ExifInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SetEyeActivityTest {
    private SetEyeActivity activity;

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File photo = Photos.face(600, 400, ExifInterface.ORIENTATION_NORMAL);
        // As the select screen sends them: a 400x313 crop of the 470x313 photo, eyes of radius 20.
        float[] points = {170, 104, 270, 104, 30, 0, 400, 313, 0, 20, 20};
        Path left = new Path(), right = new Path();
        // Circles at the eye positions, with the same radius 20 as points[9] and points[10].
        left.addCircle(170, 104, 20, Path.Direction.CW);
        right.addCircle(270, 104, 20, Path.Direction.CW);
        PathStore.getInstance().setPrimaryPath(left);
        PathStore.getInstance().setSecondaryPath(right);
        activity = Robolectric.buildActivity(SetEyeActivity.class, new Intent()
                .putExtra("IMAGE_PATH", photo.getPath()).putExtra("points", points)).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drains the looper after the click, so work the click posts has run before the next
     * assertion.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private ViewGroup tabs() {
        // The tab strip is the first child of the sliding_lay container.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sliding_lay)).getChildAt(0);
    }

    /** Opens the pager and taps the palette's colour at the given index. */
    private void pickColour(int index) {
        click(R.id.eye_colors);
        tabs().getChildAt(1).performClick();
        idle();
        // The Colour page is the second fragment, and its root view is the palette grid.
        GridView grid = (GridView) activity.getSupportFragmentManager().getFragments().get(1).getView();
        // A null view still reaches the grid's item click listener with the given position and id.
        grid.performItemClick(null, index, index);
        idle();
    }

    /** Saves through the Done dialog and reads the file back. */
    private Bitmap save() {
        // Next opens the Done dialog, and its positive button starts the save.
        click(R.id.next);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Decodes the file the eye view reports as saved; decodeFile returns null if nothing
        // readable was written.
        return BitmapFactory.decodeFile(activity.eyeView.savedPath);
    }

    /**
     * Compares only red, green and blue, each within the tolerance, and ignores alpha; the source
     * photo is JPEG-compressed, so colours drift a little.
     */
    private static void assertColour(int expected, int actual, int tolerance) {
        assertTrue(String.format("%08x near %08x", actual, expected),
                Math.abs(Color.red(expected) - Color.red(actual)) <= tolerance
                        && Math.abs(Color.green(expected) - Color.green(actual)) <= tolerance
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) <= tolerance);
    }

    /**
     * Blends each channel with integer division: for example, the blue channel of pure blue over
     * black at alpha 128 is (255 * 128 + 0 * 127) / 255 = 128.
     */
    private static int mix(int overlay, int base, int alpha) {
        return Color.rgb((Color.red(overlay) * alpha + Color.red(base) * (255 - alpha)) / 255,
                (Color.green(overlay) * alpha + Color.green(base) * (255 - alpha)) / 255,
                (Color.blue(overlay) * alpha + Color.blue(base) * (255 - alpha)) / 255);
    }

    @Test
    public void theCroppedPhotoShowsWithALensFromTheAssets() {
        assertSame(activity.eyeView, ((FrameLayout) activity.findViewById(R.id.fl_selectEye)).getChildAt(0));
        // The source bitmap takes the crop's size from points[6] and points[7].
        assertEquals(400, activity.eyeView.sourceBitmap.getWidth());
        assertEquals(313, activity.eyeView.sourceBitmap.getHeight());
        assertEquals(300, activity.eyeView.leftEyeBitmap.getWidth());
    }

    @Test
    public void aPhotoThatCannotBeDecodedSaysSoAndLeaves() throws Exception {
        File text = File.createTempFile("not-a-photo", ".jpg");
        text.deleteOnExit();
        SetEyeActivity failed = Robolectric.buildActivity(SetEyeActivity.class, new Intent()
                .putExtra("IMAGE_PATH", text.getPath()).putExtra("points", activity.points)).setup().get();
        idle();
        assertEquals(failed.getString(R.string.error_loading_img), ShadowToast.getTextOfLatestToast());
        assertTrue(failed.isFinishing());
    }

    @Test
    public void aGridCellRecycledFromAColourShowsItsLensUntinted() {
        // The items are strings: a hex colour and a lens file name taken from eyeFiles.
        EyeGridAdapter adapter = new EyeGridAdapter(activity, Arrays.asList("#ff0000", activity.eyeFiles[0]));
        View cell = adapter.getView(0, null, null);
        ImageView image = (ImageView) cell.findViewById(R.id.eye_item);
        assertNotNull(image.getColorFilter());
        // Passing the cell back as convertView for position 1 must reuse it and clear the tint
        // that position 0 left on it.
        assertSame(cell, adapter.getView(1, cell, null));
        assertNull(image.getColorFilter());
    }

    @Test
    public void theTabsAreTitledFromThePagesAndATapShowsItsPage() {
        click(R.id.eye_colors);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pager_lay).getVisibility());
        assertEquals("Lens", ((TextView) tabs().getChildAt(0)).getText().toString());
        assertEquals("Colour", ((TextView) tabs().getChildAt(1)).getText().toString());
        tabs().getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void pagingMovesTheIndicatorUnderTheShownTab() {
        click(R.id.eye_colors);
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1, false);
        ViewGroup strip = tabs();
        Bitmap drawn = Bitmap.createBitmap(strip.getWidth(), strip.getHeight(), Bitmap.Config.ARGB_8888);
        strip.draw(new Canvas(drawn));
        // The indicator is read from the strip's bottom row of pixels.
        int y = strip.getHeight() - 1;
        assertEquals(Color.parseColor("#0080b2"), drawn.getPixel(strip.getChildAt(1).getLeft() + 5, y));
        // Under the tab that is not shown, the bottom row stays fully transparent.
        assertEquals(0, Color.alpha(drawn.getPixel(strip.getChildAt(0).getLeft() + 5, y)));
    }

    @Test
    public void aPickedColourIsSavedOnBothEyesOverThePhoto() {
        // Palette index 4 is expected to be blue, and index 0 yellow, as the left-eye test shows.
        pickColour(4);
        assertEquals(View.GONE, activity.findViewById(R.id.pager_lay).getVisibility());
        ((SeekBar) activity.findViewById(R.id.seek_opac)).setProgress(255);
        Bitmap saved = save();
        assertEquals(400, saved.getWidth());
        // Both probes sit 14 px in from each eye's centre towards the other eye, inside the radius
        // of 20; (220, 200) lies below and between the eyes, on skin.
        assertColour(Color.BLUE, saved.getPixel(170 + 14, 104), 12);
        assertColour(Color.BLUE, saved.getPixel(270 - 14, 104), 12);
        assertColour(Photos.SKIN, saved.getPixel(220, 200), 6);
        // The saved file is also handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(activity.eyeView.savedPath));
    }

    @Test
    public void theOpacitySetsHowMuchOfTheColourShows() {
        pickColour(4);
        ((SeekBar) activity.findViewById(R.id.seek_opac)).setProgress(128);
        // An opacity of 128 out of 255 lets about half of the blue through over the skin.
        assertColour(mix(Color.BLUE, Photos.SKIN, 128), save().getPixel(170 + 14, 104), 12);
    }

    @Test
    public void aPickForTheLeftEyeLeavesTheRightOne() {
        // Mode and then Left limit the next pick to the left eye.
        click(R.id.mode);
        click(R.id.left);
        pickColour(0);
        ((SeekBar) activity.findViewById(R.id.seek_opac)).setProgress(255);
        Bitmap saved = save();
        assertColour(Color.YELLOW, saved.getPixel(170 + 14, 104), 12);
        // The right eye keeps its lens, none of which is as red as yellow.
        assertTrue(Color.red(saved.getPixel(270 - 14, 104)) < 200);
    }

    @Test
    public void monoSavesAGreyPhoto() {
        click(R.id.backg);
        click(R.id.mono);
        // Samples skin well away from the eyes.
        int skin = save().getPixel(220, 200);
        // A grey pixel has equal channels, so red is used as the expected value for all three.
        assertColour(Color.rgb(Color.red(skin), Color.red(skin), Color.red(skin)), skin, 6);
    }

    @Test
    public void compareShowsTheUntouchedPhotoWhileHeld() {
        pickColour(4);
        ((SeekBar) activity.findViewById(R.id.seek_opac)).setProgress(255);
        View compare = activity.findViewById(R.id.compare);
        long now = SystemClock.uptimeMillis();
        // While Compare is held, a save shows the untouched skin at the eye.
        compare.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertColour(Photos.SKIN, save().getPixel(170 + 14, 104), 6);
        compare.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // Once it is released, the blue returns, so Compare changes the output only while it is
        // held.
        assertColour(Color.BLUE, save().getPixel(170 + 14, 104), 12);
    }

    @Test
    public void cancelWritesNothing() {
        click(R.id.next);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // After cancelling, the path the eye view holds must not exist on disk.
        assertFalse(new File(activity.eyeView.savedPath).exists());
    }

    @Test
    public void theSecondSaveBringsTheRateDialogOnLeavingHome() {
        save();
        // One save raises counter_rate to 4 without setting rate_time; the second save sets it.
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(activity).getInt("counter_rate", 0));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("rate_time", false));
        save();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("rate_time", true));
        // A new home screen, reading the same default preferences, shows the rate dialog on back.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertNotNull(rate.findViewById(R.id.rate_now));
        assertTrue(rate.isShowing());
    }

    @Test
    public void backClosesThePagerThenTheSubmenuThenTheScreen() {
        click(R.id.eye_colors);
        // With the pager open, back_btn closes it first.
        click(R.id.back_btn);
        assertEquals(View.GONE, activity.findViewById(R.id.pager_lay).getVisibility());
        click(R.id.opacity);
        // Opacity switches the flipper to its second submenu page.
        assertEquals(1, activity.bottomMenuFlipper.getDisplayedChild());
        // Back returns to the first page without finishing the screen.
        activity.onBackPressed();
        assertEquals(0, activity.bottomMenuFlipper.getDisplayedChild());
        assertFalse(activity.isFinishing());
        // With nothing left open, back_btn finishes the screen.
        click(R.id.back_btn);
        assertTrue(activity.isFinishing());
    }
}
