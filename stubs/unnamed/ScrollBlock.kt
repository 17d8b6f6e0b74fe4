// Stand-in for the compiled scroll block of the mouse-wheel scroll logic's delta dispatch.
package unnamed

/**
 * The scroll body of handleDelta: moves by remaining.element (at once below threshold, else frame by frame at speed
 * px/ms, progress in the animation's FloatRef), then waits briefly for the next delta and goes again, or ends.
 */
class ScrollBlock(
    private val remaining: FloatHolder,
    private val animation: ObjRef,
    private val lastDelta: ObjRef,
    private val threshold: Float,
    private val controller: FlingController,
    private val speed: Float,
    private val logic: ScrollLogic,
    completion: Continuation?
) : SuspendLambda(2, completion), Function2 {
    private var request: ScrollRequest? = null
    private var label = 0
    private var start = -1L

    override fun invoke(p1: Any?, p2: Any?) = (create(p2 as Continuation?, p1) as ScrollBlock).invokeSuspend(Done.INSTANCE)

    override fun create(completion: Continuation?, value: Any?): Continuation =
        ScrollBlock(remaining, animation, lastDelta, threshold, controller, speed, logic, completion)
            .also { it.request = value as ScrollRequest }

    override fun invokeSuspend(result: Any?): Any? {
        var r = result
        while (true) {
            Results.throwOnFailure(r)
            if (label == 2) {
                if (r != true) return Done.INSTANCE
                label = 0
                start = -1L
            }
            val done = animation.element as FloatRef
            val target = remaining.element
            var next = done.element
            if (label == 1) {
                if (start < 0L) start = r as Long
                next = Math.signum(target) * Math.min(Math.abs(target), speed * ((r as Long) - start) / 1e6f)
            } else if (Math.abs(target) < threshold) {
                next = target
            }
            controller.scrollBy(request!!, next - done.element)
            done.element = next
            if (next == target) {
                label = 2
                r = FlingController.awaitNextDelta(controller, lastDelta, remaining, logic, animation, 50L, this)
            } else {
                label = 1
                r = ContextHelpers.frameClock(context).awaitFrame({ it }, this)
            }
            if (r === SuspendMarker.COROUTINE_SUSPENDED) return r
        }
    }
}
