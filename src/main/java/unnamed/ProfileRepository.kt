package unnamed

import java.io.IOException

/** Keeps the profile (its name, stored under "real_name") and shows it through the UI state it owns, from the stored name on. */
open class ProfileRepository(@JvmField val store: PreferenceStore) {
    @JvmField
    val state = MutableStateHolder(ProfileUiState(false, null, store.preferences().getString("real_name", null), null, false))

    /**
     * cont is not used; the read is synchronous.
     */
    open fun refresh(cont: Continuation): Any? {
        show { it.copy(realName = store.preferences().getString("real_name", null)) }
        return Unit
    }

    /** Returns Unit, or the ResultFailure a caller sees when the name could not be stored. */
    open fun saveName(name: String, cont: Continuation): Any? {
        // commit writes synchronously and reports failure. When it fails, the state is left as it
        // was.
        if (!store.preferences().edit().putString("real_name", name).commit()) return ResultFailure(IOException("The name could not be stored"))
        // previousName takes the name shown just before this save, which may be null.
        show { it.copy(realName = name, previousName = it.realName) }
        return Unit
    }

    /**
     * Reads the current state and publishes the changed copy through the same holder.
     */
    private fun show(change: (ProfileUiState) -> ProfileUiState) = state.updateState(null, change(state.getValue() as ProfileUiState))
}
