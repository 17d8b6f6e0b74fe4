// Stand-in for Material's SnackbarHostState: shows one message at a time until dismissed or 4 s pass.
package unnamed

class SnackbarState {
    private val turn = SuspendMutex()
    private var shown: TextMessage? = null
    private var waiter: CancellableTask? = null

    val currentMessage: TextMessage?
        get() {
            Snapshots.recordRead(this)
            return shown
        }

    fun send(message: TextMessage, cont: Continuation): Any? = Coroutines.run(cont) {
        Coroutines.await(turn::lock)
        try {
            show(message)
            Coroutines.park {
                waiter = it
                delayOf(it.context).scheduleResumeAfterDelay(4000L, it)
            }
        } finally {
            waiter = null
            show(null)
            turn.unlock(null)
        }
        Unit.INSTANCE
    }

    fun dismiss() {
        waiter?.resumeWith(kotlin.Result.success(Unit.INSTANCE))
    }

    private fun show(message: TextMessage?) {
        shown = message
        Snapshots.recordWrite(this)
    }
}
