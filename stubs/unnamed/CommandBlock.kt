// Stand-in for SharingStarted.WhileSubscribed's command for one subscriber count.
package unnamed

class CommandBlock(private val started: StartPolicy?, completion: Continuation?) : Function3 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = Coroutines.run(p3 as Continuation) {
        val out = p1 as ValueSink
        if (p2 as Int > 0) return@run Coroutines.await { out.emit(ShareCommand.START, it) }
        val policy = started!!
        delay(policy.stopTimeoutMillis)
        Coroutines.await { out.emit(ShareCommand.STOP, it) }
        // With a zero replay expiration, kotlinx skips STOP and resets at once, but this stub
        // still emits STOP first.
        if (policy.replayExpirationMillis < Long.MAX_VALUE) {
            delay(policy.replayExpirationMillis)
            Coroutines.await { out.emit(ShareCommand.STOP_AND_RESET_REPLAY_CACHE, it) }
        }
        Unit
    }
}
