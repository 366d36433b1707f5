/*
 * Maps nine touch targets (four corners, four sides and the center) to the HandleBase object that
 * moves the matching edges. moveHandle forwards each drag to that object, passing
 * imageCropLimitRect as the crop limit.
 */
package app.crop.handle;

import android.graphics.Rect;

public enum Handle {
    TOP_LEFT(new CornerHandle(Edge.TOP, Edge.LEFT)),
    TOP_RIGHT(new CornerHandle(Edge.TOP, Edge.RIGHT)),
    BOTTOM_LEFT(new CornerHandle(Edge.BOTTOM, Edge.LEFT)),
    BOTTOM_RIGHT(new CornerHandle(Edge.BOTTOM, Edge.RIGHT)),
    LEFT(new VerticalEdgeHandle(Edge.LEFT)),
    TOP(new HorizontalEdgeHandle(Edge.TOP)),
    RIGHT(new VerticalEdgeHandle(Edge.RIGHT)),
    BOTTOM(new HorizontalEdgeHandle(Edge.BOTTOM)),
    CENTER(new CenterHandle());

    private HandleBase handle;

    private Handle(HandleBase handle) {
        this.handle = handle;
    }

    public void moveHandle(float x, float y, Rect imageRect, Rect imageCropLimitRect, float edgeSnap) {
        this.handle.moveEdges(x, y, imageRect, imageCropLimitRect, edgeSnap);
    }

    public void updateHandle(float x, float y, float aspect, Rect imageRect, float edgeSnap) {
        // Intentionally empty.
    }
}
