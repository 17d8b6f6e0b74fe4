// Stand-in for WindowInsetsAnimationCompat.Callback.
package unnamed;

public abstract class ModifierBase {
    public final int dispatchMode;

    protected ModifierBase(int dispatchMode) {
        this.dispatchMode = dispatchMode;
    }

    public abstract ViewInsets modifyConstraints(ViewInsets insets);

    public abstract ConstraintsPair modifyBounds(ConstraintsPair bounds);
}
