// Stand-in for Compose's vector path defaults.
package unnamed;

public final class PathDefaults {
    public static final int DEFAULT_FILL = 0;
}
