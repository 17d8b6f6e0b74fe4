/*
 * Stores ActivityResultScreen's arguments so a restart scope can re-run it with the same
 * view-model and routes; or-ing 1 into changedFlags sets the bit that forces the run.
 */
package unnamed

/** Re-runs ActivityResultScreen with its arguments; bit 1 forces the run. */
class ScreenRestart(
    @JvmField val vm: AppContainer, @JvmField val onNavigateBack: Callback, @JvmField val onNavigateToVaccinationStatus: Callback,
    @JvmField val onNavigateToRecovery: Callback, @JvmField val changedFlags: Int,
) : Function2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ActivityResultScreen(vm, onNavigateBack, onNavigateToVaccinationStatus, onNavigateToRecovery, composer as Composer, changedFlags or 1)
        return Unit
    }
}
