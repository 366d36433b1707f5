package app.crop.handle;

import android.graphics.Rect;

import com.edmodo.cropper.cropwindow.a.a_2;

/**
 * Holds no edges, because moveEdges is overridden here and shifts all four sides.
 */
class CenterHandle extends HandleBase {

    CenterHandle() {
        super(null, null);
    }

    // Moves the whole crop window so its center follows the touch point, then pushes it back inside the image.
    @Override
    void moveEdges(float x, float y, Rect imageRect, Rect cropRect, float edgeSnap) {
        float left = a_2.LEFT.a();
        float top = a_2.TOP.a();
        float right = a_2.RIGHT.a();
        float bottom = a_2.BOTTOM.a();

        // Offset from the window's midpoint to the touch point. For example, left 100, right 300
        // and x 250 give 250 - 200 = 50.
        float xShift = x - (left + right) / 2;
        float yShift = y - (top + bottom) / 2;

        a_2.LEFT.b(xShift);
        a_2.TOP.b(yShift);
        a_2.RIGHT.b(xShift);
        a_2.BOTTOM.b(yShift);

        // LEFT is checked before RIGHT, so when both checks pass only the LEFT branch runs; TOP
        // takes precedence over BOTTOM the same way.
        if (a_2.LEFT.a(imageRect, edgeSnap)) {
            float v = a_2.LEFT.a(imageRect);
            a_2.RIGHT.b(v);
        } else if (a_2.RIGHT.a(imageRect, edgeSnap)) {
            float v = a_2.RIGHT.a(imageRect);
            a_2.LEFT.b(v);
        }

        if (a_2.TOP.a(imageRect, edgeSnap)) {
            float v = a_2.TOP.a(imageRect);
            a_2.BOTTOM.b(v);
        } else if (a_2.BOTTOM.a(imageRect, edgeSnap)) {
            float v = a_2.BOTTOM.a(imageRect);
            a_2.TOP.b(v);
        }
    }
}
