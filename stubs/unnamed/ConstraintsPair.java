// Stand-in for androidx.core's WindowInsetsAnimationCompat.BoundsCompat (lower and upper Insets).
package unnamed;

/**
 * A lower and upper bound pair (kind 5: Insets bounds of an insets animation).
 */
public final class ConstraintsPair {
    public final int kind;
    public final Object minimum;
    public final Object maximum;

    public ConstraintsPair(int kind, Object minimum, Object maximum) {
        this.kind = kind;
        this.minimum = minimum;
        this.maximum = maximum;
    }
}
