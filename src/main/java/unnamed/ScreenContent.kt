/*
 * Composes the personal-info screen from the UiState held in state. It shows status lines, the
 * name, a saveable draft field, and buttons for save, the notification permission, the two routes
 * and back. A save goes through the view-model, whose onSaved callback sets actionPending. The
 * permission button launches the given launcher with one permission name.
 */
package unnamed

/** The personal-info screen: its state, a name field with save, the notification-permission request and the routes. */
class ScreenContent(
    @JvmField val onNavigateToVaccinationStatus: Callback, @JvmField val viewModel: AppContainer, @JvmField val onNavigateBack: Callback,
    @JvmField val launcher: ManagedLauncher, @JvmField val onNavigateToRecovery: Callback, @JvmField val state: MutableValue,
) : ContentLambda(3, 0) {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val ui = state.value as UiState
        // Keys 10, 20 and 30 keep the three optional lines apart, so one line appearing or
        // vanishing replaces only its own group.
        optional(composer, 10, if (ui.isSaving) StringResources.named("saving", composer) else null)
        optional(composer, 20, ui.errorMessage?.let { StringResources.named("error_value", composer, it) })
        val name = ui.realName ?: StringResources.named("name_unset", composer)
        TextWidget.line(StringResources.named("name_value", composer, name), composer)
        optional(composer, 30, ui.previousName?.let { StringResources.named("previous_name", composer, it) })
        // The draft starts empty and survives recreation through rememberSaveable.
        val draft = ComposeKit.rememberSaveable(arrayOf(), null, { Utils.mutableStateOf("") }, composer, 0, 6) as MutableValue
        TextFields.outlinedTextField(draft.value as String, TextUpdate(draft, 8), androidx.compose.foundation.layout.b.a, true, false, null,
            ComposableSingletons.nameLabel, null, null, false, null, null, null, 1, 1, null, null, composer, 0, 0, 0)
        val save: Callback = { viewModel.saveName(draft.value as String, ::onSaved) }
        // Disabled while isSaving is set, so the button cannot start a second save meanwhile.
        ComposeKit.button(save, null, !ui.isSaving, null, null, null, null, ComposableSingletons.saveLabel, composer, 0, 0)
        val ask: Callback = { launcher.launch(arrayOf("android.permission.POST_NOTIFICATIONS")) }
        ComposeKit.button(ask, null, true, null, null, null, null, ComposableSingletons.permissionLabel, composer, 0, 0)
        ComposeKit.button(onNavigateToVaccinationStatus, null, true, null, null, null, null, ComposableSingletons.vaccinationLabel, composer, 0, 0)
        ComposeKit.button(onNavigateToRecovery, null, true, null, null, null, null, ComposableSingletons.recoveryLabel, composer, 0, 0)
        ComposeKit.textButton(onNavigateBack, null, true, null, null, null, ComposableSingletons.backLabel, composer, 0, 0)
        return Unit
    }

    /** Marks the save as done, so the screen's message effect shows the saved message. */
    private fun onSaved(): Any? {
        val ui = viewModel.uiState
        // Mask 15 keeps the first four fields, so only actionPending changes, to true.
        ui.updateState(null, ProfileUiState.copy(ui.getValue() as ProfileUiState, false, null, null, null, true, 15))
        return Unit
    }

    private fun optional(composer: Composer, key: Int, text: String?) {
        // A shown line takes key + 1: key 20 opens group 21 when there is an error and group 20
        // when there is none, so the two cases never share a group.
        composer.startReplaceGroup(if (text == null) key else key + 1)
        if (text != null) TextWidget.line(text, composer)
        composer.end(false)
    }
}
