// Stand-in for the Kotlin runtime's SequenceBuilderIterator: holds the sequence's unstarted coroutine and is its completion.
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class Holder : Continuation, Iterator<Any?> {
    @JvmField var nextStep: Any? = null
    private var ready = false
    private var value: Any? = null

    // Runs the body on to its next yield (or its end).
    override fun hasNext(): Boolean {
        if (!ready) (nextStep as Continuation?)?.resumeWith(kotlin.Result.success(Unit))
        return ready
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        ready = false
        return value
    }

    fun yield(value: Any?, continuation: Continuation): Any? {
        this.value = value
        ready = true
        nextStep = continuation
        return COROUTINE_SUSPENDED
    }

    override val context: kotlin.coroutines.CoroutineContext get() = kotlin.coroutines.EmptyCoroutineContext

    // The body has ended, so no step is left.
    override fun resumeWith(result: kotlin.Result<Any?>) {
        nextStep = null
        result.getOrThrow()
    }
}
