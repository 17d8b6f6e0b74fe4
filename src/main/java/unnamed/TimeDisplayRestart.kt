package unnamed

/** Re-runs TimeDisplay with its arguments; bit 1 forces the run. */
class TimeDisplayRestart(
    @JvmField val startTime: String, @JvmField val testMode: Boolean, @JvmField val onTestModeChange: Callback, @JvmField val changedFlags: Int,
) : Function2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // Sets bit 1 on the stored flags so TimeDisplay runs again.
        TimeDisplay(startTime, testMode, onTestModeChange, composer as Composer, changedFlags or 1)
        return Unit
    }
}
