/*
 * Single-side handle: HandleBase moves only its edge, passed as the start edge.
 */
package app.crop.handle;

class HorizontalEdgeHandle extends HandleBase {

    private Edge edge;

    HorizontalEdgeHandle(Edge edge) {
        super(edge, null);
        this.edge = edge;
    }
}
