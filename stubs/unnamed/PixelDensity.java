// Stand-in for Compose's Density (dp to px).
package unnamed;

public interface PixelDensity {
    float toPx(float dp);
}
