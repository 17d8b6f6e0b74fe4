// Stand-in for kotlinx.coroutines' withTimeoutOrNull.
package unnamed

object Timeouts {
    fun withTimeoutOrNull(timeMillis: Long, block: Function2, continuation: Continuation): Any? {
        if (timeMillis <= 0L) return null
        val scope = SubCoroutine(continuation, continuation.context)
        KtUtils.delay(timeMillis, object : Continuation {
            override val context get() = scope.context
            override fun resumeWith(result: kotlin.Result<Any?>) {
                if (result.isSuccess) scope.timeout()
            }
        })
        return CoroutineStarts.start(scope, true, scope, block)
    }
}
