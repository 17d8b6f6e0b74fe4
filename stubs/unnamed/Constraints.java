// Stand-in for Compose's Constraints accessors over a packed long.
package unnamed;

/**
 * Four unsigned 16-bit fields, high to low: minWidth, maxWidth, minHeight, maxHeight. 0xFFFF
 * stands for Integer.MAX_VALUE (unbounded).
 */
public final class Constraints {
    /**
     * Sizes over 65534 are clamped here; Compose throws for sizes it cannot pack.
     */
    static long field(int value, int shift) {
        return (long) (value == Integer.MAX_VALUE ? 0xFFFF : Math.min(value, 0xFFFE)) << shift;
    }

    private static int read(long constraints, int shift) {
        int value = (int) (constraints >>> shift) & 0xFFFF;
        return value == 0xFFFF ? Integer.MAX_VALUE : value;
    }

    public static int minWidth(long constraints) {
        return read(constraints, 48);
    }

    public static int maxWidth(long constraints) {
        return read(constraints, 32);
    }

    public static int minHeight(long constraints) {
        return read(constraints, 16);
    }

    public static int maxHeight(long constraints) {
        return read(constraints, 0);
    }

    public static boolean hasBoundedHeight(long constraints) {
        return maxHeight(constraints) != Integer.MAX_VALUE;
    }
}
