// Stand-in for kotlinx StandaloneCoroutine (launch).
package unnamed

import java.util.concurrent.CancellationException

class LaunchedCoroutine(parentContext: kotlin.coroutines.CoroutineContext) :
    JobHandle(parentContext[JobHandle]), Continuation, CoroutineScope {
    override val context = parentContext + this

    override fun getCoroutineContext() = context

    override fun resumeWith(result: kotlin.Result<Any?>) {
        bodyRunning = false
        complete()
        result.exceptionOrNull()?.let { if (it !is CancellationException) throw it }
    }

    companion object {
        @JvmStatic
        fun launch(context: kotlin.coroutines.CoroutineContext, block: Function2) = LaunchedCoroutine(context).apply {
            bodyRunning = true
            val r = try {
                block.invoke(this, this)
            } catch (e: Throwable) {
                ResultFailure(e)
            }
            if (r !== SuspendMarker.COROUTINE_SUSPENDED) resumeWith(r)
        }
    }
}
