// Stand-in for Compose's TextInclusionStrategy, also holding the registry's GeneralSecurityException throw helper.
package unnamed;

import java.security.GeneralSecurityException;

/** Decides whether a text segment's box counts as inside a query area. */
public interface Validator {
    boolean isIncluded(Rect segmentBounds, Rect area);

    /** Always throws, with the key appended to the message. */
    static void fail(Object key, String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message + key);
    }
}
