// Stand-in for Compose's TextRange accessors over a packed range (start high, end low 32 bits).
package unnamed;

/**
 * Text ranges packed as start in the high and end in the low 32 bits. NONE is the collapsed range
 * at 0.
 */
public final class RangeUtils {
    public static final long NONE = TextRange.pack(0, 0);

    public static int startOf(long range) {
        return (int) (range >> 32);
    }

    public static int endOf(long range) {
        return (int) (range & 0xffffffffL);
    }

    public static boolean isEqual(long a, long b) {
        return a == b;
    }
}
