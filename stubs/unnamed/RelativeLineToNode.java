// Stand-in for Compose's PathNode.RelativeLineTo.
package unnamed;

/**
 * Unlike Compose's data class RelativeLineTo, equal only by identity.
 */
public final class RelativeLineToNode {
    public final float dx, dy;

    public RelativeLineToNode(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
    }
}
