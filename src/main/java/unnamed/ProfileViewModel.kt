package unnamed

import kotlin.coroutines.EmptyCoroutineContext

/** The personal-info view-model: its UI state, repository and preferences; saves run in its own scope on the given context. */
class ProfileViewModel(
    @JvmField val repository: ProfileRepository,
    @JvmField val context: kotlin.coroutines.CoroutineContext = EmptyCoroutineContext,
) {
    @JvmField
    val uiState: MutableStateHolder = repository.state
    @JvmField
    val preferenceStore: PreferenceStore = repository.store

    fun saveName(name: String, onSaved: Callback) {
        // onSaved is handed to the task, not called here.
        LaunchedCoroutine.launch(context, CoroutineTask2(this, name, onSaved, null, 1))
    }
}
