// Stand-in for Compose's CombinedModifier: the outer modifier, then the inner one.
package unnamed;

public final class ModifierChain implements UiModifier {
    public final UiModifier outer, inner;

    public ModifierChain(UiModifier outer, UiModifier inner) {
        this.outer = outer;
        this.inner = inner;
    }
}
