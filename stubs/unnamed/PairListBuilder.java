// Stand-in for OkHttp's Headers.Builder: its name/value list.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PairListBuilder {
    public final List<String> items;

    public PairListBuilder(int initialCapacity) {
        items = new ArrayList<>(initialCapacity);
    }
}
