// Stand-in for Compose's Arrangement.Vertical.
package unnamed;

public interface VerticalArranger {
    void arrangeReversed(int totalSize, MeasureContext ctx, int[] sizes, int[] outPositions);
}
