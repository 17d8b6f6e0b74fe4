// Stand-in for Compose's Constraints(minWidth, maxWidth, minHeight, maxHeight) factory with its defaults mask.
package unnamed;

public final class ConstraintUtils {
    /**
     * Mask bits 0 and 2 default the two minimums, which then stay 0.
     */
    public static long createConstraints(int maxWidth, int maxHeight, int defaultsMask) {
        return Constraints.field(maxWidth, 32) | Constraints.field(maxHeight, 0);
    }
}
