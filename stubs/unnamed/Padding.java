// Stand-in for Compose's PaddingValues (dp; the stand-in text field draws no container, so nothing reads it).
package unnamed;

public final class Padding {
    /**
     * Allows negatives; Compose's PaddingValues rejects negative padding values.
     */
    public Padding(float start, float top, float end, float bottom) {
    }
}
