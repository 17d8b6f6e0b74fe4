// Stand-in for Material 3's ColorScheme; colours are ARGB in bits 63..32.
package unnamed;

public final class Colors {
    public static final long DEFAULT = 0xFF00000000000000L;
    public final long primary;

    public Colors(long primary) {
        this.primary = primary;
    }
}
