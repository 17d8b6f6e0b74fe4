// Stand-in for Compose's MouseWheelScrollingLogic.MouseWheelScrollDelta.
package unnamed

class ScrollDelta(@JvmField val value: Long, @JvmField val timeMillis: Long, @JvmField val immediate: Boolean) {
    /** Adds the values per component and keeps the later time; immediate if either is. */
    fun combine(other: ScrollDelta?): ScrollDelta = if (other == null) this else ScrollDelta(
        Offsets.of(Offsets.x(value) + Offsets.x(other.value), Offsets.y(value) + Offsets.y(other.value)),
        maxOf(timeMillis, other.timeMillis), immediate || other.immediate
    )
}
