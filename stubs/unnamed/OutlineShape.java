// Stand-in for Compose's Shape.
package unnamed;

public interface OutlineShape {
    ShapeOutline createOutline(long size, Direction direction, PixelDensity density);
}
