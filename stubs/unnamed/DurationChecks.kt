// Stand-in for kotlin.time's durationAssertionsEnabled flag.
package unnamed

object DurationChecks {
    @JvmField val flag = DurationChecks::class.java.desiredAssertionStatus()
}
