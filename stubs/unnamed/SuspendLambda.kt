// Stand-in for kotlin SuspendLambda.
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class SuspendLambda(arity: Int, @JvmField val completion: Continuation?) : Continuation {
    constructor(completion: Continuation?) : this(2, completion)

    /**
     * A null completion gives EmptyCoroutineContext in this stub, whereas kotlin's
     * ContinuationImpl would fail with a null pointer error.
     */
    override val context get() = completion?.context ?: kotlin.coroutines.EmptyCoroutineContext

    abstract fun invokeSuspend(result: Any?): Any?

    open fun create(completion: Continuation?, value: Any?): Continuation =
        throw UnsupportedOperationException("create(Continuation, Any?) has not been overridden")

    final override fun resumeWith(result: kotlin.Result<Any?>) {
        var frame = this
        var raw = RuntimeHelpers.toRaw(result)
        while (true) {
            val next = checkNotNull(frame.completion)
            raw = try {
                frame.invokeSuspend(raw).also { if (it === COROUTINE_SUSPENDED) return }
            } catch (e: Throwable) {
                ResultFailure(e)
            }
            if (next !is SuspendLambda) return next.resumeWith(raw)
            frame = next
        }
    }
}
