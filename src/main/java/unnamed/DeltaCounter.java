/*
 * A mutable int counter whose equality, hash and toString all use count alone, so changing count
 * changes its hash.
 */
package unnamed;

public final class DeltaCounter {
    public int count;

    @Override
    public final String toString() {
        return Strings.appendInt(new StringBuilder("DeltaCounter(count="), count, ')');
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(count);
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof DeltaCounter) && count == ((DeltaCounter) other).count);
    }
}
