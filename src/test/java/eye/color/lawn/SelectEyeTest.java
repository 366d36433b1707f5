/*
 * Drives Select_Eye, where each eye is shown zoomed in its own EyeEditView slot with a circle and
 * handles, before being passed on to SetEyeActivity. Every test starts from the same 600x400 face
 * and the points array the crop screen would send, and open drains the main looper so the slots
 * are loaded and zoomed. touch and fingers build single- and multi-pointer events by hand, and
 * assertZoomedOn checks a slot's imageMatrix against an eye position. Next is checked to pass both
 * circles' radii on in points and to leave their outlines in the shared PathStore singleton.
 */
package eye.color.lawn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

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
public class SelectEyeTest {
    private File photo;
    private Select_Eye activity;

    @Before
    public void setUp() throws Exception {
        // Makes AsyncTask work run synchronously, so the photo is loaded by the time open returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        photo = Photos.face(600, 400, ExifInterface.ORIENTATION_NORMAL);
        activity = open(photo.getPath());
    }

    private static Select_Eye open(String path) {
        // As the crop screen sends them for this photo, scaled to 470x313: eyes 100 px apart.
        float[] points = {170, 104, 270, 104, 30, 0, 400, 313, 0, 0, 0};
        Select_Eye select = Robolectric.buildActivity(Select_Eye.class, new Intent()
                .putExtra("IMAGE_PATH", path).putExtra("points", points)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return select;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** An event of several fingers, given as x, y pairs. */
    private static void fingers(View view, int action, float... xy) {
        // One pointer per x, y pair, with ids equal to the pair's index: 0, 1, and so on.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Uses the multi-pointer obtain overload: metaState and buttonState 0, x and y precision
        // 1, and device id, edge flags, source and flags 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, ids.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * For a slot 300 px wide, mapRadius(1) would have to be 300 / 50 = 6 screen px per photo px.
     */
    private static void assertZoomedOn(EyeEditView slot, float x, float y) {
        float[] eye = {x, y};
        // Maps the photo point into slot pixels; a zoom centred on the eye puts it at the slot's
        // centre.
        slot.imageMatrix.mapPoints(eye);
        assertEquals(slot.getWidth() / 2f, eye[0], 0.5);
        assertEquals(slot.getHeight() / 2f, eye[1], 0.5);
        // Half the eyes' distance, 50 photo px, fills the slot's width.
        assertEquals(slot.getWidth() / 50f, slot.imageMatrix.mapRadius(1), 0.01);
    }

    @Test
    public void eachSlotIsZoomedOnItsEye() {
        assertSame(activity.leftSlot, ((FrameLayout) activity.findViewById(R.id.framelay)).getChildAt(0));
        assertSame(activity.rightSlot, ((FrameLayout) activity.findViewById(R.id.framelay1)).getChildAt(0));
        assertZoomedOn(activity.leftSlot, 170, 104);
        assertZoomedOn(activity.rightSlot, 270, 104);

        // After a drag of the circle, a new size zooms afresh.
        EyeEditView slot = activity.leftSlot;
        // Grabs the handle on the circle's right-hand edge and drags it 10 px outward.
        touch(slot, MotionEvent.ACTION_DOWN, slot.center.x + slot.radius, slot.center.y);
        touch(slot, MotionEvent.ACTION_MOVE, slot.center.x + slot.radius + 10, slot.center.y);
        touch(slot, MotionEvent.ACTION_UP, slot.center.x + slot.radius + 10, slot.center.y);
        // Relayout at twice the width: the zoom must be redone for the new size, so the eye is
        // centred again and 50 photo px again span the slot, now at twice the scale.
        slot.layout(0, 0, slot.getWidth() * 2, slot.getHeight());
        assertZoomedOn(slot, 170, 104);
    }

    @Test
    public void twoFingersSpreadApartZoomTheSlot() {
        EyeEditView slot = activity.leftSlot;
        // scale is the slot's current screen px per photo px.
        float x = slot.center.x, y = slot.center.y, scale = slot.imageMatrix.mapRadius(1);
        touch(slot, MotionEvent.ACTION_DOWN, x - 20, y);
        // POINTER_DOWN with index 1 shifted into the action: a second finger lands while the first
        // stays down, 40 px apart.
        fingers(slot, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x - 20, y, x + 20, y);
        // The fingers spread from 40 to 80 px apart, so the zoom has to double.
        fingers(slot, MotionEvent.ACTION_MOVE, x - 40, y, x + 40, y);
        assertEquals(2 * scale, slot.imageMatrix.mapRadius(1), 0.01);
    }

    @Test
    public void aPhotoThatCannotBeLoadedSaysSoAndLeaves() throws Exception {
        // A provider with no row for the Uri, and a file that is no picture.
        MainActivityTest.DataProvider.path = null;
        Robolectric.setupContentProvider(MainActivityTest.DataProvider.class, "gallery");
        File text = File.createTempFile("not-a-photo", ".jpg");
        text.deleteOnExit();
        // A content Uri with no _data row and an undecodable file must each end with the error
        // toast and the screen finishing.
        for (String path : new String[]{"content://gallery/images/7", text.getPath()}) {
            Select_Eye failed = open(path);
            assertEquals(failed.getString(R.string.error_loading_img), ShadowToast.getTextOfLatestToast());
            assertTrue(failed.isFinishing());
        }
    }

    @Test
    public void nextKeepsBothOutlinesAndSendsTheirValuesOn() {
        // A wider circle in the right slot: its radius handle dragged 10 px out.
        EyeEditView right = activity.rightSlot;
        touch(right, MotionEvent.ACTION_DOWN, right.center.x + right.radius, right.center.y);
        touch(right, MotionEvent.ACTION_MOVE, right.center.x + right.radius + 10, right.center.y);
        touch(right, MotionEvent.ACTION_UP, right.center.x + right.radius + 10, right.center.y);
        activity.findViewById(R.id.next).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetEyeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(photo.getPath(), intent.getStringExtra("IMAGE_PATH"));
        float[] points = intent.getFloatArrayExtra("points");
        // A quarter of the slot's width, in photo px: 12.5, and 10 slot px more on the right.
        assertEquals(12.5, points[9], 0.01);
        // For a slot 200 px wide, 10 slot px are 10 * 50 / 200 = 2.5 photo px, so points[10] would
        // be 15.
        assertEquals(12.5 + 10 * 50f / right.getWidth(), points[10], 0.01);
        assertEquals(170, points[0], 0.01);
        assertEquals(270, points[2], 0.01);
        RectF left = new RectF();
        // The left outline is a circle around the left eye, so its bounds span 170 ± 12.5 photo
        // px.
        PathStore.getInstance().getPrimaryPath().computeBounds(left, true);
        assertEquals(170 - 12.5, left.left, 0.01);
        assertEquals(170 + 12.5, left.right, 0.01);
        RectF rightBounds = new RectF();
        PathStore.getInstance().getSecondaryPath().computeBounds(rightBounds, true);
        // Only the right outline's right edge is checked: 270 plus the enlarged radius.
        assertEquals(270 + points[10], rightBounds.right, 0.01);
    }

    @Test
    public void aTouchPicksTheHandleUnderIt() {
        EyeEditView slot = activity.leftSlot;
        float x = slot.center.x, y = slot.center.y, r = slot.radius;
        // Touches five points: the circle's right edge, its left edge at leftTopY, its right edge
        // at rightBottomY, the centre, and the circle's top. Each must return the combined flag
        // value given.
        assertEquals(1 | 32, slot.getHandleAt(x + r, y));
        assertEquals(1 | 2, slot.getHandleAt(x - r, slot.leftTopY));
        assertEquals(1 | 16, slot.getHandleAt(x + r, slot.rightBottomY));
        assertEquals(64, slot.getHandleAt(x, y));
        assertEquals(1, slot.getHandleAt(x, y - r));
    }

    @Test
    public void aLidHandleIsHeldOnItsHalfOfTheCircleUntilTheFingerComesBack() {
        EyeEditView slot = activity.leftSlot;
        float x = slot.center.x - slot.radius, top = slot.center.y - slot.radius;
        // Grabs the handle at the circle's left edge, at height leftTopY.
        touch(slot, MotionEvent.ACTION_DOWN, x, slot.leftTopY);
        // Far above the circle, leftTopY is clamped to the circle's top.
        touch(slot, MotionEvent.ACTION_MOVE, x, top - 100);
        assertEquals(top, slot.leftTopY, 0);
        // A jump below the centre is ignored while the finger is away, and leftTopY keeps its last
        // value.
        touch(slot, MotionEvent.ACTION_MOVE, x, slot.center.y + 50);
        assertEquals(top, slot.leftTopY, 0);
        // Back within range, the handle follows the finger again.
        touch(slot, MotionEvent.ACTION_MOVE, x, top + 5);
        assertEquals(top + 5, slot.leftTopY, 0);
        // From there, a move below the centre clamps at the centre's height instead of being
        // ignored.
        touch(slot, MotionEvent.ACTION_MOVE, x, slot.center.y + 50);
        assertEquals(slot.center.y, slot.leftTopY, 0);
    }

    @Test
    public void theTutorialHidesForGoodHelpClosesOnATapAndBackLeaves() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.help_show_main).getVisibility());
        activity.findViewById(R.id.hide_tut_btn).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.help_show_main).getVisibility());
        // Hiding the tutorial writes FTSelect as false; reading it with a default of true makes a
        // key that was never written fail.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("FTSelect", true));

        activity.findViewById(R.id.help_linear).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        help.findViewById(R.id.main_Linear).performClick();
        assertFalse(help.isShowing());

        // Here back_linear leaves at once, with no overlay step first.
        activity.findViewById(R.id.back_linear).performClick();
        assertTrue(activity.isFinishing());
    }
}
