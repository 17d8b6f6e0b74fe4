// Stand-in for kotlinx.coroutines' Mutex: waiters take the lock in turn.
package unnamed

class SuspendMutex {
    private var locked = false
    private val waiters = ArrayDeque<CancellableTask>()

    fun lock(cont: Continuation): Any? {
        synchronized(this) { if (!locked) return UnitValue.INSTANCE.also { locked = true } }
        return Coroutines.run(cont) { Coroutines.park { synchronized(this) { waiters.add(it) } } }
    }

    fun unlock(owner: Any?) {
        synchronized(this) { waiters.removeFirstOrNull().also { if (it == null) locked = false } }?.resumeWith(kotlin.Result.success(UnitValue.INSTANCE))
    }
}
