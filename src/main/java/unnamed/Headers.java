/*
 * Stores headers in one flat array in which even slots hold names and odd slots hold the values
 * after them. Lookups, the pair iterator and toString all index into that array by pair number.
 * Equality and hash codes come from the array contents, and toString masks the values of sensitive
 * names.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class Headers implements Iterable, ReadOnlyMarker {

    public final String[] pairs;

    public Headers(String[] pairs) {
        this.pairs = pairs;
    }

    public final String getValue(String name) {
        // The scan runs from the last name backwards, so the latest duplicate wins. For example,
        // [a, 1, a, 2] gives "2" for a, and no match gives null.
        for (int i = pairs.length - 2; i >= 0; i -= 2) {
            if (TextCompare.matches(name, pairs[i], true)) {
                return pairs[i + 1];
            }
        }
        return null;
    }

    public final String getName(int i) {
        // i counts pairs, not array slots, so i = 1 reads pairs[2].
        return pairs[i * 2];
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Headers) && Arrays.equals(pairs, ((Headers) obj).pairs);
    }


    public final PairListBuilder toMultimap() {
        // The builder receives the flat array, with names and values still interleaved.
        PairListBuilder builder = new PairListBuilder(20);
        ((ArrayList) builder.items).addAll(Arrays.asList(pairs));
        return builder;
    }

    public final String getValueAt(int i) {
        return pairs[(i * 2) + 1];
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(pairs);
    }

    @Override
    public final Iterator iterator() {
        // Each call builds a new array of pairs, so the iterator reflects the array at that
        // moment.
        ValuePair[] entries = new ValuePair[size()];
        for (int i = 0; i < entries.length; i++) {
            String name = getName(i);
            String value = getValueAt(i);
            entries[i] = new ValuePair(name, value);
        }
        return new ArrayIterator(entries);
    }


    public final int size() {
        return pairs.length / 2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int size = size();
        for (int i = 0; i < size; i++) {
            String name = getName(i);
            String value = getValueAt(i);
            sb.append(name);
            sb.append(": ");
            // For a sensitive name, its value is replaced with two block characters and never
            // printed.
            if (Redaction.isSensitive(name)) {
                value = "\u2588\u2588";
            }
            sb.append(value);
            sb.append("\n");
        }
        return sb.toString();
    }
}
