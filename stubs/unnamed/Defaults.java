// Stand-in for Material 3's default colour scheme.
package unnamed;

public final class Defaults {
    public static final Colors colors = new Colors(0xFF6750A4L << 32);
}
