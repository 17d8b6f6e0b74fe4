// Stand-in for the mouse-wheel scroll logic's isLowScrollingDelta check.
package unnamed

object FloatChecks {
    /** True when the amount rounds to no pixel (|value| < 0.5) or is NaN. */
    fun isNegligible(value: Float) = !(Math.abs(value) >= 0.5f)
}
