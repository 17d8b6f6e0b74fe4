// Stand-in for a ComposableSingletons lambda: the empty default content.
package unnamed;

public final class DefaultContent {
    public static final ComposableEntry CONTENT = (composer, changed) -> UnitValue.INSTANCE;
}
