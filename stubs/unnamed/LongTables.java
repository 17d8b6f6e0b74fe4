// Stand-in for the shared empty long table.
package unnamed;

public final class LongTables {
    public static final long[] DEFAULT = new long[0];
}
