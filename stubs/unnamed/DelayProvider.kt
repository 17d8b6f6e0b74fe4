// Stand-in for kotlinx.coroutines' Delay: resumes a continuation once the time has passed.
package unnamed

interface DelayProvider {
    fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableTask)
}
