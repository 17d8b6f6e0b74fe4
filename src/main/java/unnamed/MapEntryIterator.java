/*
 * Walks the groups of a GroupTable from a start index up to end, reading each group's size to jump
 * straight to its next sibling. The table version is captured at construction and checked on every
 * next, and removal always throws. Only kind 0, from the first constructor, iterates; for kind 1,
 * hasNext and next throw a NullPointerException.
 */
package unnamed;

import java.util.Iterator;

public final class MapEntryIterator implements Iterator, ReadOnlyMarker {
    public final int kind;
    public final GroupTable table;
    public final int end;
    public int index;
    public int expectedVersion;

    public MapEntryIterator(GroupTable table, int index, int end) {
        this.kind = 0;
        this.table = table;
        this.end = end;
        this.index = index;
        this.expectedVersion = table.version;
        // Creating an iterator while the table is being written reports concurrent modification at
        // once.
        if (table.writing) {
            TableErrors.concurrentModification();
        }
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return index < end;
            default:
                throw null;
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                {
                    // A version different from the one captured at construction means the table
                    // changed during iteration.
                    if (table.version != expectedVersion) {
                        TableErrors.concurrentModification();
                    }
                    int currentIndex = this.index;
                    // Each group occupies five ints; slot 3 holds the group's size
                    index = table.groups[currentIndex * 5 + 3] + currentIndex;
                    return new GroupEntry(table, currentIndex, expectedVersion);
                }
            default:
                throw null;
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public MapEntryIterator(GroupTable table, int end, GroupSource source, GroupAnchor anchor) {
        this.kind = 1;
        this.table = table;
        this.end = end;
        // This constructor stores the table version in index and leaves expectedVersion at 0.
        this.index = table.version;
    }
}
