// Stand-in for Tink's PrimitiveRegistry: an unmodifiable snapshot of the registered constructors.
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ImmutableRegistry {
    public final Map<RegistryKey, PrimitiveConstructor> constructors;

    public ImmutableRegistry(RegistryBuilder b) {
        constructors = Collections.unmodifiableMap(new HashMap<>(b.constructors));
    }
}
