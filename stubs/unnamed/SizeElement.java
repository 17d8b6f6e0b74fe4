// Stand-in for Compose's SizeElement (a fixed size in dp).
package unnamed;

public final class SizeElement implements UiModifier {
    public final float width;
    public final float height;

    public SizeElement(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
