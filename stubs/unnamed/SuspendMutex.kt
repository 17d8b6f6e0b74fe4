// Stand-in for kotlinx.coroutines' Mutex: waiters take the lock in turn.
package unnamed

class SuspendMutex {
    private var locked = false
    private val waiters = ArrayDeque<CancellableTask>()

    // Takes the mutex if it is free; otherwise waits in line (leaving it if cancelled) until unlock hands it over.
    fun lock(cont: Continuation): Any? {
        synchronized(this) { if (!locked) { locked = true; return Unit } }
        return Coroutines.run(cont) {
            Coroutines.park { t ->
                val free = synchronized(this) { (!locked).also { f -> if (f) locked = true else waiters.add(t) } }
                if (free) t.resumeWith(kotlin.Result.success(Unit)) else t.invokeOnCancellation { synchronized(this) { waiters.remove(t) } }
            }
        }
    }

    /**
     * Owner is ignored and unlocking a free mutex does not throw, unlike kotlinx.coroutines.
     */
    fun unlock(owner: Any?) {
        synchronized(this) { waiters.removeFirstOrNull().also { if (it == null) locked = false } }?.resumeWith(kotlin.Result.success(Unit))
    }
}
