// Stand-in for kotlin's EmptyMap, the empty result of RequestMultiplePermissions.parseResult.
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class EmptyResult {
    public static final Map<Object, Object> INSTANCE = Collections.emptyMap();
}
