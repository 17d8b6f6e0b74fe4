// Stand-in for the compiled continuation of the scrollable's post-fling handler (DelayedTicker.measureDelay).
package unnamed

class FlingContinuation(private val ticker: DelayedTicker, completion: Continuation?) : SuspendLambda(completion) {
    @JvmField var result: Any? = null
    @JvmField var label = 0
    @JvmField var savedAvailable = 0L

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return ticker.measureDelay(0L, 0L, this)
    }
}
