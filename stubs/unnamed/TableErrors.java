// Stand-in for the Compose runtime's slot table error helper.
package unnamed;

import java.util.ConcurrentModificationException;

public final class TableErrors {
    public static void concurrentModification() {
        throw new ConcurrentModificationException();
    }
}
