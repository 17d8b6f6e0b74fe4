// Stand-in for kotlin Pair.
package unnamed;

import java.util.Objects;

public final class ValuePair {
    public final Object first, second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ValuePair && Objects.equals(first, ((ValuePair) o).first) && Objects.equals(second, ((ValuePair) o).second);
    }

    /**
     * Objects.hash gives kotlin Pair's 31*first+second plus 961.
     */
    @Override
    public int hashCode() { return Objects.hash(first, second); }
}
