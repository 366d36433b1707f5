/*
 * Base for crop handles. It stores up to two edges in an EdgePair and, on each drag, updates the
 * start edge and then the end edge from the touch point, skipping any that is null.
 */
package app.crop.handle;

import android.graphics.Rect;

abstract class HandleBase {

    private Edge startEdge;
    private Edge endEdge;
    private EdgePair edges;

    HandleBase(Edge startEdge, Edge endEdge) {
        this.startEdge = startEdge;
        this.endEdge = endEdge;
        this.edges = new EdgePair(this.startEdge, this.endEdge);
    }

    EdgePair getEdges() {
        return this.edges;
    }

    void moveEdges(float x, float y, Rect imageRect, Rect imageCropLimitRect, float edgeSnap) {
        EdgePair edgePair = getEdges();
        Edge startEdge = edgePair.startEdge;
        Edge endEdge = edgePair.endEdge;

        if (startEdge != null) {
            // Passes aspectRatio 1 for both edges, so Edge's aspect terms become a second 100
            // minimum-size check.
            startEdge.updatePosition(x, y, imageRect, imageCropLimitRect, edgeSnap, 1);
        }
        if (endEdge != null) {
            endEdge.updatePosition(x, y, imageRect, imageCropLimitRect, edgeSnap, 1);
        }
    }
}
