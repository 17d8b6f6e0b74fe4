// Stand-in for the nav host's per-frame seek of a cancelled back gesture: seek while above 0, then rest at the target.
package unnamed

class ProgressCallback(scope: CoroutineScope?, private val host: TransitionHost, private val target: TargetState?) : Function2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val v = p1 as Float
        if (v <= 0f) host.currentState.setValue(target)
        host.progress.setValue(v.coerceAtLeast(0f))
        return Unit
    }
}
