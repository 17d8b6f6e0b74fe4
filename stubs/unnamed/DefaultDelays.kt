// Stand-in for kotlinx.coroutines' DefaultDelay: a timer thread resumes delayed continuations.
package unnamed

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class DefaultDelays private constructor() : DelayProvider {
    private val timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "DefaultDelays").apply { isDaemon = true } }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableTask) {
        val task = timer.schedule(Runnable { continuation.resumeWith(kotlin.Result.success(Unit)) }, timeMillis, TimeUnit.MILLISECONDS)
        continuation.invokeOnCancellation { task.cancel(false) }
    }

    companion object {
        @JvmField val INSTANCE = DefaultDelays()
    }
}
