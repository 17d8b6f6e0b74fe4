// Stand-in for Material's SnackbarHostState: shows one message at a time for 4 s.
package unnamed

class SnackbarState {
    private val turn = SuspendMutex()
    private var shown: TextMessage? = null

    val currentMessage: TextMessage?
        get() {
            Snapshots.recordRead(this)
            return shown
        }

    fun send(message: TextMessage, cont: Continuation): Any? = Coroutines.run(cont) {
        Coroutines.await(turn::lock)
        try {
            show(message)
            // Waits 4 s for every message; Material's wait follows the chosen duration.
            Coroutines.park { delayOf(it.context).scheduleResumeAfterDelay(4000L, it) }
        } finally {
            show(null)
            turn.unlock(null)
        }
        Unit
    }

    private fun show(message: TextMessage?) {
        shown = message
        Snapshots.recordWrite(this)
    }
}
