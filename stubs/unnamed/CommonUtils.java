// Stand-in for kotlin digitToInt and Compose updateChangedFlags.
package unnamed;

public final class CommonUtils {
    public static int hexDigitValue(char c) {
        int d = Character.digit(c, 16);
        if (d < 0) throw new IllegalArgumentException("Unexpected hex digit: " + c);
        return d;
    }

    public static int updateChangedFlags(int flags) {
        int low = flags & 0x12492492, high = flags & 0x24924924;
        return (flags & 0xC9249249) | low | (high >> 1) | ((low << 1) & high);
    }
}
