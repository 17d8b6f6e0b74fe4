// Stand-in for a ComposableSingletons lambda: the empty default content.
package unnamed;

import kotlin.Unit;

public final class DefaultContent {
    public static final ComposableEntry CONTENT = (composer, changed) -> Unit.INSTANCE;
}
