// Stand-in for a sized hash table (its content is never read).
package unnamed;

public final class SizedTable {
    public SizedTable(int initialCapacity) {
    }
}
