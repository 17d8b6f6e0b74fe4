// Stand-in for Compose's Transition as a seekable host binds it: its total duration.
package unnamed

class TimedTransition(durationNanos: Long) {
    val totalDurationNanos: MutableValue = MutableStateHolder(durationNanos)
}
