// Stand-in for Compose's geometry Rect as Outline.Rectangle holds it.
package unnamed;

public final class FloatRect {
    public final float left, top, right, bottom;

    public FloatRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
