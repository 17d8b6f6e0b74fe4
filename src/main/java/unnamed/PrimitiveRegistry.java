package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class PrimitiveRegistry {
    public static final PrimitiveRegistry DEFAULT_REGISTRY;
    public final AtomicReference registry;

    static {
        DEFAULT_REGISTRY = new PrimitiveRegistry();
    }

    public PrimitiveRegistry() {
        // Every instance starts from an empty registry; the single shared instance is
        // DEFAULT_REGISTRY.
        registry = new AtomicReference(new ImmutableRegistry(new RegistryBuilder(25)));
    }

    /**
     * Synchronized so that concurrent registrations cannot both copy the old snapshot and lose one
     * update. Readers see either the old registry or the new one, never a partial state.
     */
    public final synchronized void registerConstructor(PrimitiveConstructor constructor) throws GeneralSecurityException {
        // Snapshot the current registry.
        RegistryBuilder registry = new RegistryBuilder((ImmutableRegistry) this.registry.get());

        // Add the constructor to the registry.
        @SuppressWarnings("unchecked") HashMap constructorMap = (HashMap) registry.constructors;
        RegistryKey newKey = new RegistryKey(constructor.keyClass, Primitive.class);

        // Check if the key is already in the registry, and if the constructor is different.
        if (constructorMap.containsKey(newKey)) {
            PrimitiveConstructor existing = (PrimitiveConstructor) constructorMap.get(newKey);
            // Registering again under an existing key fails unless it is the very same constructor
            // object; an equal but separate object is rejected.
            if (!existing.equals(constructor) || constructor != existing) {
                Validator.fail(
                    newKey,
                    "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: "
                );
            }
        } else {
            // A new entry goes into the copy only, and is published by the set below.
            constructorMap.put(newKey, constructor);
        }

        // Build the new registry, and update registry atomically.
        this.registry.set(new ImmutableRegistry(registry));
    }
}
