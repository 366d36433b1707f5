/*
 * Holds a handle's two edges; HandleBase treats a null field as no edge to move.
 */
package app.crop.handle;

public class EdgePair {

    public Edge startEdge;
    public Edge endEdge;

    public EdgePair(Edge startEdge, Edge endEdge) {
        this.startEdge = startEdge;
        this.endEdge = endEdge;
    }
}
