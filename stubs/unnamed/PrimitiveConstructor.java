// Stand-in for Tink's PrimitiveConstructor (only its key class is used).
package unnamed;

/** Compared by identity: equals is not overridden. */
public final class PrimitiveConstructor {
    public final Class<?> keyClass;

    public PrimitiveConstructor(Class<?> keyClass) {
        this.keyClass = keyClass;
    }
}
