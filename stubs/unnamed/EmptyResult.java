// Stand-in for kotlin's EmptyMap, the empty result of RequestMultiplePermissions.parseResult.
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/**
 * No permission results: an empty immutable map, equal to any empty map.
 */
public final class EmptyResult extends AbstractMap<Object, Object> {
    public static final EmptyResult INSTANCE = new EmptyResult();

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return Collections.emptySet();
    }
}
