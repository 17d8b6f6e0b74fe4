// Stand-in for kotlin areEqual/lastIndex.
package unnamed;

public final class StringUtils {
    public static boolean areEqual(Object a, Object b) { return a == null ? b == null : a.equals(b); }

    public static int lastIndex(java.util.List list) { return list.size() - 1; }
}
