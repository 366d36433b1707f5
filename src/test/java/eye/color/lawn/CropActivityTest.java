/*
 * Drives CropActivity in Robolectric with generated face photos and checks what it hands to
 * Select_Eye: the photo scaled to fit the screen's longer side, a crop window and two eye spots,
 * packed into an 11-float "points" extra. Each test opens the screen through open, which loads the
 * photo and drains the main looper so the asynchronous load has finished before any assertion.
 * next then presses Next and unpacks the started intent. The tests cover the default window, EXIF
 * rotation, an unreadable file, the limits on dragging the window and the eyes, and the help
 * overlay and back key.
 */
package eye.color.lawn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.ExifInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    @Before
    public void setUp() {
        // Runs every AsyncTask body synchronously on the calling thread, so the photo load started
        // during setup finishes inside open rather than on a background executor the test never
        // waits for.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Launches the screen with the photo's path as IMAGE_PATH and runs it through create, start
     * and resume.
     */
    private static CropActivity open(File photo) {
        CropActivity activity = Robolectric.buildActivity(CropActivity.class,
                new Intent().putExtra("IMAGE_PATH", photo.getPath())).setup().get();
        // Drains work posted to the main looper, such as the load's completion callback, so the
        // image view is visible and laid out when open returns.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Callers index the returned array as follows: 0-1 and 2-3 are the eyes, 4-5 the window's
     * origin and 6-7 its width and height, which later screens read as the crop's size (the
     * 400x313 source bitmap in SetEyeActivityTest).
     */
    private static float[] next(CropActivity activity) {
        activity.findViewById(R.id.next).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Select_Eye.class.getName(), intent.getComponent().getClassName());
        assertEquals(activity.imagePath, intent.getStringExtra("IMAGE_PATH"));
        return intent.getFloatArrayExtra("points");
    }

    /**
     * Sends a one-step drag: all three events share one timestamp, and the single MOVE jumps
     * straight from the start point to the end point.
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void thePhotoLoadsScaledToTheScreenAndNextSendsTheWholeWindow() throws Exception {
        CropActivity activity = open(Photos.face(600, 400, ExifInterface.ORIENTATION_NORMAL));
        assertEquals(View.VISIBLE, activity.cropImageView.getVisibility());
        float[] points = next(activity);
        // The screen's longer side is 470 px: 600x400 is scaled to 470x313.
        assertEquals(11, points.length);
        assertEquals(0, points[4], 0);
        assertEquals(0, points[5], 0);
        assertEquals(470, points[6], 0);
        assertEquals(313, points[7], 0);
        // No face is found here: the eyes sit at their default spots, the left-hand one first.
        assertEquals(470 / 4f, points[0], 0.5);
        assertEquals(470 * 3 / 4f, points[2], 0.5);
        assertEquals(points[1], points[3], 0);
    }

    @Test
    public void anExifRotatedPhotoIsTurnedUpright() throws Exception {
        // Rotated a quarter turn, 600x400 becomes 400x600; the longer side, 600, is scaled to 470,
        // so the width becomes 400 * 470 / 600 = 313.
        float[] points = next(open(Photos.face(600, 400, ExifInterface.ORIENTATION_ROTATE_90)));
        assertEquals(313, points[6], 0);
        assertEquals(470, points[7], 0);
    }

    @Test
    public void anUnreadableFileSaysSoAndLeaves() throws Exception {
        // An empty temporary file: its .jpg name does not make it decodable, so loading fails.
        File text = File.createTempFile("not-a-photo", ".jpg");
        CropActivity activity = open(text);
        assertEquals(activity.getString(R.string.error_loading_img), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theWindowNeverCutsAnEyeOffAndTheEyesStayInside() throws Exception {
        CropActivity activity = open(Photos.face(600, 400, ExifInterface.ORIENTATION_NORMAL));
        CropImageView view = activity.cropImageView;
        // The 470x313 photo fills the 320 px wide view: 0.681 screen px a photo px, its top at y 107.
        float scale = 320 / 470f;
        float top = (view.getHeight() - 313 * scale) / 2;
        // The right-hand eye's default height is a third of the photo's: 104.3 photo px, about 71
        // screen px below the photo's top, so roughly y 178.
        float eyeY = top + 313 / 3f * scale;
        // Pulls the window's top-left corner from the photo's top-left towards (200, top + 300),
        // well past the left-hand eye at 470 / 4 = 117.5 photo px, about 80 screen px.
        drag(view, 0, top, 200, top + 300);
        float[] points = next(activity);
        // The corner stops at the left-hand eye, which stays inside, on the window's edge.
        assertTrue(points[0] >= 0 && points[0] < 3);
        assertTrue(points[1] >= 0 && points[1] < 3);

        // The right-hand eye dragged far down and right stops at the window's corner.
        drag(view, 240, eyeY, view.getWidth(), view.getHeight());
        points = next(activity);
        assertEquals(points[6], points[2], 1);
        assertEquals(points[7], points[3], 1);
    }

    @Test
    public void theHelpOverlayHidesForGoodAndTheHelpDialogClosesOnATap() throws Exception {
        File photo = Photos.face(300, 200, ExifInterface.ORIENTATION_NORMAL);
        CropActivity activity = open(photo);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.help_show_main).getVisibility());
        activity.findViewById(R.id.hide_tut_btn).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.help_show_main).getVisibility());
        // A freshly opened screen also starts with the overlay hidden, so the choice outlives the
        // first instance.
        assertEquals(View.GONE, open(photo).findViewById(R.id.help_show_main).getVisibility());

        activity.findViewById(R.id.help_linear).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        help.findViewById(R.id.main_Linear).performClick();
        assertFalse(help.isShowing());
    }

    @Test
    public void backHidesTheOverlayFirstThenLeaves() throws Exception {
        CropActivity activity = open(Photos.face(300, 200, ExifInterface.ORIENTATION_NORMAL));
        activity.findViewById(R.id.back_linear).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.help_show_main).getVisibility());
        assertFalse(activity.isFinishing());
        // With the overlay already gone, the second back finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
