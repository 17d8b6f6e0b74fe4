// Stand-in for Tink's PrimitiveRegistry.PrimitiveConstructorIndex (key class and primitive class).
package unnamed;

import java.util.Objects;

/** Equal when both classes are equal, so a fresh key finds an earlier entry. */
public final class RegistryKey {
    public final Class<?> keyClass;
    public final Class<?> primitiveClass;

    public RegistryKey(Class<?> keyClass, Class<?> primitiveClass) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RegistryKey && keyClass == ((RegistryKey) o).keyClass
                && primitiveClass == ((RegistryKey) o).primitiveClass;
    }

    @Override
    public int hashCode() {
        return Objects.hash(keyClass, primitiveClass);
    }

    @Override
    public String toString() {
        return keyClass.getSimpleName() + " with primitive type: " + primitiveClass.getSimpleName();
    }
}
