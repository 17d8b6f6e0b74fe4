// Stand-in for Compose's MutatorMutex.mutate: runs the block while holding the mutex.
package unnamed

object Mutations {
    fun mutate(mutex: SuspendMutex, block: Function1, cont: Continuation): Any? = Coroutines.run(cont) {
        // Waits for the running block, whereas MutatorMutex cancels it for an equal or higher
        // priority.
        Coroutines.await(mutex::lock)
        try {
            Coroutines.await { block.invoke(it) }
        } finally {
            mutex.unlock(null)
        }
    }
}
