/*
 * Implements dragging the crop window from its middle. All four sides shift together so the center
 * lands on the touch point, and then at most one horizontal and one vertical side is snapped onto
 * the image border, carrying its opposite side by the same amount. It works on Edge directly, not
 * through the edge pair held by HandleBase.
 */
package app.crop.handle;

import android.graphics.Rect;

class CenterHandle extends HandleBase {

    CenterHandle() {
        // Both edges are null, so HandleBase's own moveEdges would move nothing; the override
        // below does all the work.
        super(null, null);
    }

    // Moves the whole crop window so its center follows the touch point, then pushes it back inside the image.
    @Override
    void moveEdges(float x, float y, Rect imageRect, Rect cropRect, float edgeSnap) {
        float left = Edge.LEFT.getPosition();
        float top = Edge.TOP.getPosition();
        float right = Edge.RIGHT.getPosition();
        float bottom = Edge.BOTTOM.getPosition();

        // Example: left 100 and right 300 give a center of 200, so a touch at x 250 yields a shift
        // of 50, moving the sides to 150 and 350.
        float xShift = x - (left + right) / 2;
        float yShift = y - (top + bottom) / 2;

        Edge.LEFT.offset(xShift);
        Edge.TOP.offset(yShift);
        Edge.RIGHT.offset(xShift);
        Edge.BOTTOM.offset(yShift);

        // Because of the else-if, only one horizontal side snaps. The shift it returns moves the
        // other side too, which keeps the width; for example, left at 5 with image left 0 and
        // edgeSnap 10 moves both sides by -5.
        if (Edge.LEFT.isWithinSnapMargin(imageRect, edgeSnap)) {
            float v = Edge.LEFT.snapToImage(imageRect);
            Edge.RIGHT.offset(v);
        } else if (Edge.RIGHT.isWithinSnapMargin(imageRect, edgeSnap)) {
            float v = Edge.RIGHT.snapToImage(imageRect);
            Edge.LEFT.offset(v);
        }

        if (Edge.TOP.isWithinSnapMargin(imageRect, edgeSnap)) {
            float v = Edge.TOP.snapToImage(imageRect);
            Edge.BOTTOM.offset(v);
        } else if (Edge.BOTTOM.isWithinSnapMargin(imageRect, edgeSnap)) {
            float v = Edge.BOTTOM.snapToImage(imageRect);
            Edge.TOP.offset(v);
        }
    }
}
