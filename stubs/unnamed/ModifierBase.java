// Stand-in for WindowInsetsAnimationCompat.Callback.
package unnamed;

public abstract class ModifierBase {
    /**
     * The dispatch mode is dropped here, whereas the real Callback keeps it and returns it from
     * getDispatchMode.
     */
    protected ModifierBase(int dispatchMode) {
    }

    public abstract ViewInsets modifyConstraints(ViewInsets insets);

    public abstract ConstraintsPair modifyBounds(ConstraintsPair bounds);
}
