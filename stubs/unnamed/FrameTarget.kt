// Stand-in for Compose's InfiniteTransition: one repeating animation whose play time follows the frames.
package unnamed

class FrameTarget(private val durationNanos: Long) {
    @JvmField
    var startTimeNanos = Long.MIN_VALUE
    val playTimeNanos: MutableValue = MutableStateHolder(0L)

    fun onFrame(playTimeNanos: Long) = this.playTimeNanos.setValue(playTimeNanos)

    fun skipToEnd() = playTimeNanos.setValue(durationNanos)
}
