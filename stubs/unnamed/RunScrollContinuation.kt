// Stand-in for the compiled continuation of the mouse-wheel scroll logic's user scroll (FlingController.runScroll).
package unnamed

class RunScrollContinuation(private val owner: FlingController, completion: Continuation?) : SuspendLambda(completion) {
    @JvmField var result: Any? = null
    @JvmField var label = 0
    @JvmField var controller: FlingController? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.runScroll(null, null, this)
    }
}
