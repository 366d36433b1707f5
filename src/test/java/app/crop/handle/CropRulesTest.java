package app.crop.handle;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The crop window's rules: snapping, minimum size, eye limit, and the centre handle. */
@RunWith(RobolectricTestRunner.class)
public class CropRulesTest {

    private static final float D = 0.001F, SNAP = 20;
    private final Rect image = new Rect(0, 0, 1000, 800);
    // 150 x 150, so the 100 px minimum never binds before its sides do.
    private final Rect eyes = new Rect(300, 200, 450, 350);

    @Before
    public void window() {
        // The edge positions are static and shared, so every test starts from the same window.
        Edge.LEFT.setPosition(200);
        Edge.TOP.setPosition(100);
        Edge.RIGHT.setPosition(600);
        Edge.BOTTOM.setPosition(500);
    }

    @Test
    public void edgeWithinSnapMarginLandsOnImageSide() {
        Handle.LEFT.moveHandle(15, 300, image, eyes, SNAP);
        Handle.BOTTOM.moveHandle(400, 785, image, eyes, SNAP);
        assertEquals(0, Edge.LEFT.getPosition(), D);
        assertEquals(800, Edge.BOTTOM.getPosition(), D);
    }

    @Test
    public void leftStopsMinimumSizeShortOfRight() {
        // Eyes right of the touch, so the crop limit does not replace the size limit.
        Handle.LEFT.moveHandle(550, 300, image, new Rect(560, 200, 590, 350), SNAP);
        assertEquals(500, Edge.LEFT.getPosition(), D);
    }

    @Test
    public void edgesStopAtEyeLimit() {
        Handle.BOTTOM_RIGHT.moveHandle(350, 260, image, eyes, SNAP);
        assertEquals(450, Edge.RIGHT.getPosition(), D);
        assertEquals(350, Edge.BOTTOM.getPosition(), D);
        Handle.TOP_LEFT.moveHandle(400, 280, image, eyes, SNAP);
        assertEquals(300, Edge.LEFT.getPosition(), D);
        assertEquals(200, Edge.TOP.getPosition(), D);
    }

    @Test
    public void centerPushedBackInsideImageKeepsSize() {
        // The centre (400, 300) follows the touch to (150, 150): left -50, top -50 before the push.
        Handle.CENTER.moveHandle(150, 150, image, eyes, SNAP);
        assertEquals(0, Edge.LEFT.getPosition(), D);
        assertEquals(0, Edge.TOP.getPosition(), D);
        assertEquals(400, Edge.getWidth(), D);
        assertEquals(400, Edge.getHeight(), D);
    }
}
