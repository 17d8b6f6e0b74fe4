// Stand-in for kotlin addAll/firstOrNull.
package unnamed;

public final class Lists {
    public static boolean addAll(java.util.Collection dest, Iterable src) {
        boolean changed = false;
        for (Object o : src) changed |= dest.add(o);
        return changed;
    }

    public static Object firstOrNull(java.util.List list) { return list.isEmpty() ? null : list.get(0); }
}
