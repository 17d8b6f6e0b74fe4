// Stand-in for the compiled continuation of the mouse-wheel scroll logic's delta dispatch (FlingController.handleDelta).
package unnamed

/** Resume frame of FlingController.handleDelta (the delta is not kept; a placeholder stands in on resume). */
class HandleDeltaContinuation(private val owner: FlingController, completion: Continuation?) : SuspendLambda(completion) {
    @JvmField var result: Any? = null
    @JvmField var label = 0
    @JvmField var controller: FlingController? = null
    @JvmField var logic: ScrollLogic? = null
    @JvmField var remaining: FloatRef? = null
    @JvmField var flingScale = 0f

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.handleDelta(logic!!, ScrollDelta(0L, 0L, false), 0f, 0f, this)
    }
}
