// Stand-in for SeekableTransitionState.animateTo: runs the rest of the transition, then rests at the target.
package unnamed

class SeekLambda(
    private val transition: TimedTransition?,
    private val host: TransitionHost,
    private val target: TargetState?,
    completion: Continuation?,
) : Function1 {
    override fun invoke(p1: Any?): Any? = Coroutines.run(p1 as Continuation) {
        val from = host.progress.getFloatValue()
        val millis = (1f - from) * (transition!!.totalDurationNanos.getValue() as Number).toLong() / 1_000_000L
        Coroutines.await {
            ValueAnimations.animate(from, 1f, AnimationSpecs.tween(millis.toInt(), 0, null, 6), Function2 { v, _ ->
                host.progress.setValue(v)
                Unit
            }, it, 4)
        }
        host.currentState.setValue(target)
        host.progress.setValue(0f)
        Unit
    }
}
