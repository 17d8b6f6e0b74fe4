package unnamed

// Re-runs StatisticsPanel with its arguments; bit 1 forces the run.
class PanelRestart(
    private val tasksStatus: List<*>, private val inProgress: Boolean, private val onSync: Callback, private val onSubmit: ScheduleCallback,
    private val changedFlags: Int,
) : Function2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        StatisticsPanel(tasksStatus, inProgress, onSync, onSubmit, composer as Composer, changedFlags or 1)
        return Unit.INSTANCE
    }
}
