package unnamed

object FloatChecks {
    /** True when the amount rounds to no pixel (|value| < 0.5) or is NaN. */
    fun isNegligible(value: Float) = !(Math.abs(value) >= 0.5f)
}
