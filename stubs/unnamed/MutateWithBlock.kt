// Stand-in for the compiled body of MutatorMutex.mutateWith: runs the block holding the mutex.
package unnamed

class MutateWithBlock(
    priority: MutationPriority,
    private val mutex: SuspendMutex,
    private val block: Function2,
    private val receiver: Any?,
    completion: Continuation?,
) : Function2 {
    override fun invoke(p1: Any?, p2: Any?): Any? = Coroutines.run(p2 as Continuation) {
        // Waits for the running block, whereas MutatorMutex cancels it for an equal or higher
        // priority.
        Coroutines.await { mutex.lock(it) }
        try {
            Coroutines.await { block.invoke(receiver, it) }
        } finally {
            mutex.unlock(null)
        }
    }
}
