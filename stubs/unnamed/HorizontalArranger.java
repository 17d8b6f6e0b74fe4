// Stand-in for Compose's Arrangement.Horizontal.
package unnamed;

public interface HorizontalArranger {
    void arrange(MeasureContext ctx, int totalSize, int[] sizes, Direction direction, int[] outPositions);
}
