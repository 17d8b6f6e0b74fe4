/*
 * Holds StatisticsPanel's arguments so a restart scope can call it again with the same values;
 * or-ing 1 into the changed mask forces the run.
 */
package unnamed

/** Re-runs StatisticsPanel with its arguments; bit 1 forces the run. */
class PanelRestart(
    @JvmField val tasksStatus: List<*>, @JvmField val inProgress: Boolean, @JvmField val onSync: Callback, @JvmField val onSubmit: ScheduleCallback,
    @JvmField val changedFlags: Int,
) : Function2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        StatisticsPanel(tasksStatus, inProgress, onSync, onSubmit, composer as Composer, changedFlags or 1)
        return Unit
    }
}
