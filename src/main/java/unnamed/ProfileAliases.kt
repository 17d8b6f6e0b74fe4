package unnamed

/** The view-model and its UI state under the names the screens use. */
typealias AppContainer = ProfileViewModel
/**
 * All three names refer to the same classes; nothing is wrapped.
 */
typealias UiStateHolder = ProfileViewModel
typealias UiState = ProfileUiState
