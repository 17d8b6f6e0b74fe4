// Stand-in for kotlinx.coroutines' SharingStarted.WhileSubscribed settings.
package unnamed

class StartPolicy(val stopTimeoutMillis: Long, val replayExpirationMillis: Long)
