// Stand-in for kotlin collection helpers.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class CollectionUtils {
    public static int sizeOrDefault(Iterable it, int dflt) { return it instanceof Collection ? ((Collection) it).size() : dflt; }

    public static ArrayList plus(Collection a, Iterable b) {
        ArrayList out = new ArrayList(a);
        Lists.addAll(out, b);
        return out;
    }
}
