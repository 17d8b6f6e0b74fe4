// Stand-in for kotlinx.coroutines' SharingCommand.
package unnamed

enum class ShareCommand { START, STOP, STOP_AND_RESET_REPLAY_CACHE }
