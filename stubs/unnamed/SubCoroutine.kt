// Stand-in for kotlinx.coroutines' scope coroutines (coroutineScope, withContext, withTimeout's scope): a failing child fails the scope.
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** A child scope: once its block and the children it tracks are done, it resumes [completion] with the block's result. */
class SubCoroutine(private val completion: Continuation, parent: kotlin.coroutines.CoroutineContext) :
    JobHandle(parent[JobHandle]), Continuation, CoroutineScope {
    override val context = parent + this
    private var children = 0
    private var outcome: Any? = COROUTINE_SUSPENDED
    private var settled = false
    private var failure: ResultFailure? = null

    override fun getCoroutineContext() = context

    /** Records the block's raw result; returns it if the scope is done, else the marker. */
    fun finish(raw: Any?): Any? {
        synchronized(this) {
            if (settled) return COROUTINE_SUSPENDED
            outcome = failure ?: raw
            if (children > 0 && outcome !is ResultFailure) return COROUTINE_SUSPENDED
            settled = true
        }
        if (outcome is ResultFailure) cancel(null)
        complete()
        return outcome
    }

    override fun resumeWith(result: kotlin.Result<Any?>) {
        val raw = finish(RuntimeHelpers.toRaw(result))
        if (raw !== COROUTINE_SUSPENDED) completion.resumeWith(raw)
    }

    fun track(child: JobHandle) {
        synchronized(this) { children++ }
        val joiner = object : Continuation {
            override val context get() = this@SubCoroutine.context
            override fun resumeWith(result: kotlin.Result<Any?>) = childDone()
        }
        if (child.join(joiner) !== COROUTINE_SUSPENDED) childDone()
    }

    /** A child failed: the other children are cancelled and the scope ends with the child's exception. */
    fun fail(e: Throwable) {
        synchronized(this) { if (failure == null) failure = ResultFailure(e) }
        cancel(null)
    }

    private fun childDone() {
        val raw = synchronized(this) {
            if (--children > 0 || outcome === COROUTINE_SUSPENDED || settled) return
            settled = true
            failure ?: outcome
        }
        complete()
        completion.resumeWith(raw)
    }

    /** The time ran out first: cancels the block and resumes the caller with null. */
    fun timeout() {
        synchronized(this) {
            if (settled) return
            settled = true
        }
        cancel(CancellationException("Timed out"))
        // Resumes with null as withTimeoutOrNull does; kotlinx.coroutines' withTimeout throws
        // TimeoutCancellationException instead.
        completion.resumeWith(kotlin.Result.success(null))
    }
}
