// Stand-in for kotlinx CancellableContinuationImpl.
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class CancellableTask(resumeMode: Int, private val delegate: kotlin.coroutines.Continuation<*>) : Continuation {
    private val decision = AtomicInteger() // 1: suspended first, 2: resumed first
    @Volatile private var outcome: Any? = this // this: not resumed yet
    private val handlers = ArrayList<(Throwable?) -> Any?>()
    private var detach: (() -> Any?)? = null
    override val context get() = delegate.context

    fun initCancellability() {
        detach = context[JobHandle]?.invokeOnCancel { cancel(it) }
    }

    fun getResult(): Any? =
        if (decision.compareAndSet(0, 1)) COROUTINE_SUSPENDED else outcome.also(Stdlib::throwOnFailure)

    /**
     * Any number of handlers can be added here, whereas kotlinx's CancellableContinuationImpl
     * throws IllegalStateException when a second one is registered.
     */
    fun invokeOnCancellation(handler: (Throwable?) -> Any?) {
        synchronized(this) { handlers.add(handler) }
    }

    override fun resumeWith(result: kotlin.Result<Any?>) {
        deliver(RuntimeHelpers.toRaw(result))
    }

    fun cancel(cause: Throwable?): Boolean {
        if (outcome !== this) return false
        handlers.forEach { it(cause) }
        return deliver(ResultFailure(cause as? CancellationException ?: CancellationException().apply { initCause(cause) }))
    }

    private fun deliver(raw: Any?): Boolean {
        synchronized(this) {
            if (outcome !== this) return false
            outcome = raw
        }
        detach?.invoke()
        if (!decision.compareAndSet(0, 2)) delegate.resumeWith(raw)
        return true
    }
}
