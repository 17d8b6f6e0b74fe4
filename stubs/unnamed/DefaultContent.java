// Stand-in for a ComposableSingletons lambda: the empty default content.
package unnamed;

/**
 * The empty default content: it composes nothing.
 */
public final class DefaultContent {
    public static final ComposableEntry CONTENT = (composer, changed) -> UnitValue.INSTANCE;
}
