/*
 * Single-side handle: HandleBase moves only its edge, passed as the end edge.
 */
package app.crop.handle;

class VerticalEdgeHandle extends HandleBase {

    private Edge edge;

    VerticalEdgeHandle(Edge edge) {
        super(null, edge);
        this.edge = edge;
    }
}
