package unnamed

/** The personal-info screen's state: saving, the last error, the profile's name and the one it replaced, and a pending saved-message. */
data class ProfileUiState(
    @JvmField val isSaving: Boolean,
    @JvmField val errorMessage: String?,
    @JvmField val realName: String?,
    @JvmField val previousName: String?,
    @JvmField val actionPending: Boolean,
) {
    companion object {
        /** Kotlin's copy-defaults rule: a set bit i of mask keeps field i of state. */
        @JvmStatic
        fun copy(state: ProfileUiState?, isSaving: Boolean, errorMessage: String?, realName: String?, previousName: String?, actionPending: Boolean, mask: Int): ProfileUiState {
            // A null state throws.
            val s = state!!
            // Example: mask 15 keeps the first four fields and takes actionPending from the
            // argument.
            return ProfileUiState(
                if (mask and 1 != 0) s.isSaving else isSaving,
                if (mask and 2 != 0) s.errorMessage else errorMessage,
                if (mask and 4 != 0) s.realName else realName,
                if (mask and 8 != 0) s.previousName else previousName,
                if (mask and 16 != 0) s.actionPending else actionPending,
            )
        }
    }
}
