// Stand-in for Compose's VelocityTracker1D fed with deltas: the velocity of one axis.
package unnamed

/** Velocity of one axis from the movement deltas of the last 100 ms. */
class AxisTracker {
    private val samples = ArrayList<Pair<Long, Float>>()

    fun addSample(timeMillis: Long, delta: Float) {
        samples.add(timeMillis to delta)
        samples.removeAll { timeMillis - it.first > 100L }
    }

    /** The deltas after the oldest sample over the time they span, in px/s; 0 without a span. */
    fun velocity(maxVelocity: Float): Float {
        val span = if (samples.size < 2) 0L else samples.last().first - samples[0].first
        if (span == 0L) return 0f
        val moved = samples.drop(1).fold(0f) { sum, s -> sum + s.second }
        return (moved * 1000f / span).coerceIn(-maxVelocity, maxVelocity)
    }
}
