// Stand-in for Compose's Arrangement spacing.
package unnamed;

public interface SpacingSource {
    float getMinHeight();
}
