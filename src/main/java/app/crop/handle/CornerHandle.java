/*
 * Corner handle: HandleBase updates its top or bottom edge first, then its left or right edge.
 */
package app.crop.handle;

class CornerHandle extends HandleBase {

    CornerHandle(Edge topOrBottomEdge, Edge leftOrRightEdge) {
        super(topOrBottomEdge, leftOrRightEdge);
    }
}
