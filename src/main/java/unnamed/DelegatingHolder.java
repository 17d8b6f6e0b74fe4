/*
 * Holds a HolderDelegate as a ValueHolder in one public final field.
 */
package unnamed;

public final class DelegatingHolder implements ValueHolder {
    public final HolderDelegate delegate;

    public DelegatingHolder(HolderDelegate delegate) {
        this.delegate = delegate;
    }
}
