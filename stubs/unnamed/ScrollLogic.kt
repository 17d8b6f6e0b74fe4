// Stand-in for Compose foundation's ScrollingLogic over a scroll position (source) bounded to [0, maxValue].
package unnamed

class ScrollLogic(@JvmField val orientation: Orientation, private val reversed: Boolean, private val maxValue: Float) {
    @JvmField val source = FloatRef()
    var isFlinging = false
        private set

    fun applyDirection(v: Float) = if (reversed) -v else v

    fun reverseIfNeeded(v: Float) = applyDirection(v)

    fun toOffset(v: Float) = if (orientation == Orientation.Horizontal) Offsets.of(v, 0f) else Offsets.of(0f, v)

    fun toFloat(offset: Long) = if (orientation == Orientation.Horizontal) Offsets.x(offset) else Offsets.y(offset)

    /** Moves the position by the offset's axis value within the bounds; returns the offset moved. */
    fun scrollWithSource(source: Any?, offset: Long, kind: Int): Long {
        val position = source as FloatRef
        val old = position.element
        position.element = (old + toFloat(offset)).coerceIn(0f, maxValue)
        return toOffset(position.element - old)
    }

    fun dispatch(delta: Float) = reverseIfNeeded(toFloat(scrollWithSource(source, toOffset(applyDirection(delta)), 1)))

    /**
     * Runs the block at once and ignores priority, unlike Compose, where a scroll of equal or
     * higher priority cancels a running one.
     */
    fun scroll(priority: MutationPriority, block: Function2, continuation: Continuation) =
        block.invoke(ScrollRequest(this), continuation)

    /** Flings a screen-space velocity frame by frame, slowing by 2000 px/s²; gives the velocity left when a bound stops it (0 if it runs out). */
    fun doFlingAnimation(velocity: Long, continuation: Continuation) = Coroutines.run(continuation) {
        isFlinging = true
        var v = reverseIfNeeded(toFloat(velocity))
        var last = -1L
        while (true) {
            val t = Coroutines.await { ContextHelpers.frameClock(it.context).awaitFrame({ n -> n }, it) } as Long
            if (last >= 0L) {
                val dt = (t - last) / 1e9f
                val d = v * dt
                if (Math.abs(dispatch(d) - d) > 0.01f) break
                if (Math.abs(v) <= 2000f * dt) {
                    v = 0f
                    break
                }
                v -= Math.signum(v) * 2000f * dt
            }
            last = t
        }
        isFlinging = false
        VelocityValue(toOffset(reverseIfNeeded(v)))
    }
}
