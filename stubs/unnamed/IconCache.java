// Stand-in for the lazily built Icons.Filled.Check holder.
package unnamed;

public final class IconCache {
    public static VectorIcon checkIcon;
}
