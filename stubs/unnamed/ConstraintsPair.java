// Stand-in for androidx.core's WindowInsetsAnimationCompat.BoundsCompat (lower and upper Insets).
package unnamed;

public final class ConstraintsPair {
    public final Object minimum;
    public final Object maximum;

    public ConstraintsPair(int kind, Object minimum, Object maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }
}
