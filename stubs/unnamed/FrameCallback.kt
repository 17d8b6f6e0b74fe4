// Stand-in for the infinite transition's frame callback: play time from the (overridable) frame time and the duration scale.
package unnamed

class FrameCallback(
    private val frameState: MutableValue?,
    private val target: FrameTarget?,
    private val scale: FloatRef,
    private val scope: CoroutineScope?,
    caseId: Int,
) : Function1 {
    override fun invoke(p1: Any?): Any? {
        val now = ((frameState?.getValue() as MutableValue?)?.getValue() as Long?) ?: (p1 as Long)
        val ds = MotionScale.of(scope?.getCoroutineContext())
        val t = target!!
        if (t.startTimeNanos == Long.MIN_VALUE || scale.element != ds) {
            t.startTimeNanos = now
            scale.element = ds
        }
        if (ds == 0f) t.skipToEnd() else t.onFrame(((now - t.startTimeNanos) / ds).toLong())
        return Unit
    }
}
