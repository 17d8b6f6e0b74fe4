// Stand-in for Tink's PrimitiveRegistry.Builder.
package unnamed;

import java.util.HashMap;

public final class RegistryBuilder {
    public final HashMap<RegistryKey, PrimitiveConstructor> constructors;

    public RegistryBuilder(int hint) {
        constructors = new HashMap<>(hint);
    }

    /** Copies the snapshot's map, so that changes here never reach the snapshot. */
    public RegistryBuilder(ImmutableRegistry from) {
        constructors = new HashMap<>(from.constructors);
    }
}
