// Stand-in for kotlin.time's Duration companion, which the inlined duration code reads.
package unnamed

object DurationConstants {
    @JvmField val marker: Any = kotlin.time.Duration
}
