// Stand-in for a table's state record (never read).
package unnamed;

public final class TableState {
}
