// Stand-in for kotlinx Job.
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

open class JobHandle(parent: JobHandle? = null) : kotlin.coroutines.CoroutineContext.Element {
    companion object Key : kotlin.coroutines.CoroutineContext.Key<JobHandle> {
        @JvmField val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(JobHandle::class.java, Any::class.java, "state")
    }

    override val key get() = Key
    @Volatile @JvmField var state: Any? = null
    @JvmField var bodyRunning = false
    private var cause: CancellationException? = null
    var isCompleted = false
        private set
    val isActive get() = cause == null && !isCompleted
    private val onCancel = ArrayList<(Throwable) -> Any?>()
    private val joiners = ArrayList<Continuation>()
    private val detach = parent?.invokeOnCancel { cancel(it as CancellationException) }

    fun invokeOnCancel(handler: (Throwable) -> Any?): () -> Any? {
        synchronized(this) {
            if (isActive) onCancel.add(handler)
            cause
        }?.let(handler)
        return { synchronized(this) { onCancel.remove(handler) } }
    }

    fun cancel(cause: CancellationException?) {
        val c = cause ?: CancellationException("Job was cancelled")
        synchronized(this) {
            if (!isActive) return
            this.cause = c
            onCancel.toList()
        }.forEach { it(c) }
        if (!bodyRunning) complete()
    }

    /**
     * Completes at once, without waiting for any child jobs, whereas a kotlinx Job completes only
     * after all of its children have completed.
     */
    fun complete() {
        synchronized(this) {
            if (isCompleted) return
            isCompleted = true
            joiners.toList()
        }.forEach { it.resumeWith(Unit) }
        detach?.invoke()
    }

    fun join(continuation: Continuation): Any? = synchronized(this) {
        if (isCompleted) Unit else COROUTINE_SUSPENDED.also { joiners.add(continuation) }
    }
}
