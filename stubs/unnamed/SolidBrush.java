// Stand-in for Compose's SolidColor as a vector path fill.
package unnamed;

public final class SolidBrush extends SolidColor {
    public SolidBrush(long color) {
        super(color);
    }
}
