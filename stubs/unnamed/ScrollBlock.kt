// Stand-in for the compiled scroll block of the mouse-wheel scroll logic's delta dispatch.
package unnamed

/**
 * The scroll body of handleDelta: moves by remaining.element (at once below threshold, else frame by frame at speed
 * px/ms, progress in the animation's FloatRef), then waits 50 ms for the next delta and goes again, or ends.
 */
class ScrollBlock(
    private val remaining: FloatRef,
    private val animation: ObjectRef,
    private val lastDelta: ObjectRef,
    private val threshold: Float,
    private val controller: FlingController,
    private val speed: Float,
    private val logic: ScrollLogic,
    completion: Continuation?
) : Function2 {
    override fun invoke(p1: Any?, p2: Any?) = Coroutines.run(p2 as Continuation) {
        do {
            val done = animation.element as FloatRef
            val target = remaining.element
            var start = -1L
            while (done.element != target) {
                val next = if (Math.abs(target) < threshold) target else {
                    val t = Coroutines.await { ContextHelpers.frameClock(it.context).awaitFrame({ n -> n }, it) } as Long
                    if (start < 0L) start = t
                    Math.signum(target) * Math.min(Math.abs(target), speed * (t - start) / 1e6f)
                }
                controller.scrollBy(p1 as ScrollRequest, next - done.element)
                done.element = next
            }
        } while (Coroutines.await { FlingController.awaitNextDelta(controller, lastDelta, remaining, logic, animation, 50L, it) } == true)
        Unit
    }
}
