package unnamed

import java.io.IOException

// Keeps the profile (its name, stored under "profile_name") and shows it through the UI state it owns.
open class ProfileRepository(@JvmField val store: PreferenceStore) {
    @JvmField
    val state = MutableStateHolder(ProfileUiState(false, null, null, null, false))

    open fun refresh(cont: Continuation): Any? {
        show(store.preferences().getString(KEY, null), 27)
        return UnitValue.INSTANCE
    }

    // Returns Unit, or the ResultFailure a caller sees when the name could not be stored.
    open fun saveName(name: String, cont: Continuation): Any? {
        if (!store.preferences().edit().putString(KEY, name).commit()) return ResultFailure(IOException("The name could not be stored"))
        show(name, 19)
        return UnitValue.INSTANCE
    }

    // Sets the name; mask 19 also keeps the replaced one, mask 27 keeps the old one.
    private fun show(name: String?, mask: Int) {
        val old = state.getValue() as ProfileUiState
        state.updateState(null, ProfileUiState.copy(old, false, null, name, old.realName, false, mask))
    }

    private companion object {
        const val KEY = "profile_name"
    }
}
