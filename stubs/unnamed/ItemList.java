// Stand-in for Compose's SnapshotStateList of visible keys.
package unnamed;

import java.util.ArrayList;

public final class ItemList extends ArrayList<Object> {
}
