package unnamed

// Re-runs ActivityResultScreen with its arguments; bit 1 forces the run.
class ScreenRestart(
    private val vm: AppContainer, private val onNavigateBack: Callback, private val onNavigateToVaccinationStatus: Callback,
    private val onNavigateToRecovery: Callback, private val changedFlags: Int,
) : Function2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ActivityResultScreen(vm, onNavigateBack, onNavigateToVaccinationStatus, onNavigateToRecovery, composer as Composer, changedFlags or 1)
        return Unit.INSTANCE
    }
}
