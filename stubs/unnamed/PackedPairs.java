// Stand-in for Compose's packFloats (two floats in one long).
package unnamed;

public final class PackedPairs {
    public static long of(float first, float second) {
        return ((long) Float.floatToRawIntBits(first) << 32) | (Float.floatToRawIntBits(second) & 0xffffffffL);
    }
}
