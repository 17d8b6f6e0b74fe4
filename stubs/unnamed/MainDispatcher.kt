// Stand-in for kotlinx.coroutines' Dispatchers.Main: resumed code runs where it is resumed; delays are timed on the main looper.
package unnamed

import android.os.Handler
import android.os.Looper

class MainDispatcher : kotlin.coroutines.ContinuationInterceptor, DelayProvider {
    private val handler = Handler(Looper.getMainLooper())

    override val key: kotlin.coroutines.CoroutineContext.Key<*> get() = kotlin.coroutines.ContinuationInterceptor.Key

    override fun <T> interceptContinuation(continuation: kotlin.coroutines.Continuation<T>) = continuation

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableTask) {
        val resume = Runnable { continuation.resumeWith(kotlin.Result.success(Unit)) }
        handler.postDelayed(resume, timeMillis)
        continuation.invokeOnCancellation { handler.removeCallbacks(resume) }
    }
}
