package unnamed

// Re-runs TimeDisplay with its arguments; bit 1 forces the run.
class TimeDisplayRestart(
    private val startTime: String, private val testMode: Boolean, private val onTestModeChange: Callback, private val changedFlags: Int,
) : Function2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        TimeDisplay(startTime, testMode, onTestModeChange, composer as Composer, changedFlags or 1)
        return Unit.INSTANCE
    }
}
