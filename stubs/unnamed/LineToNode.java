// Stand-in for Compose's PathNode.LineTo.
package unnamed;

public final class LineToNode {
    public final float x, y;

    public LineToNode(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
