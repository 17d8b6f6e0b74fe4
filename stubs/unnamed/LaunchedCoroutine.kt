// Stand-in for kotlinx StandaloneCoroutine (launch).
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class LaunchedCoroutine(parentContext: kotlin.coroutines.CoroutineContext) :
    JobHandle(parentContext[JobHandle]), Continuation, CoroutineScope {
    override val context = parentContext + this
    // A scope coroutine this is a child of takes its failure; without one, the failure is thrown.
    private val scope = parentContext[JobHandle] as? SubCoroutine

    override fun getCoroutineContext() = context

    override fun resumeWith(result: kotlin.Result<Any?>) {
        bodyRunning = false
        val failure = result.exceptionOrNull()?.takeIf { it !is CancellationException }
        failure?.let { scope?.fail(it) }
        complete()
        if (scope == null) failure?.let { throw it }
    }

    companion object {
        @JvmStatic
        fun launch(context: kotlin.coroutines.CoroutineContext, block: Function2) = LaunchedCoroutine(context).apply {
            bodyRunning = true
            val r = try {
                // The block starts at once on the calling thread, as with
                // CoroutineStart.UNDISPATCHED, whereas kotlinx launch by default first goes
                // through the context's dispatcher.
                block.invoke(this, this)
            } catch (e: Throwable) {
                ResultFailure(e)
            }
            if (r !== COROUTINE_SUSPENDED) resumeWith(r)
        }
    }
}
