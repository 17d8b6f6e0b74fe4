// Stand-in for Compose's Outline.Rectangle.
package unnamed;

public final class RectShapeOutline extends ShapeOutline {
    public final FloatRect rect;

    public RectShapeOutline(FloatRect rect) {
        this.rect = rect;
    }
}
