// Stand-in for the compiled continuation of the mouse-wheel scroll logic's wait for the next delta (FlingController.awaitNextDelta).
package unnamed

class AwaitDeltaContinuation(completion: Continuation?) : SuspendLambda(completion) {
    @JvmField var result: Any? = null
    @JvmField var label = 0
    @JvmField var controller: FlingController? = null
    @JvmField var lastDelta: ObjectRef? = null
    @JvmField var remaining: FloatRef? = null
    @JvmField var logic: ScrollLogic? = null
    @JvmField var velocity: ObjectRef? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return FlingController.awaitNextDelta(null, null, null, null, null, 0L, this)
    }
}
