// Stand-in for Compose's PressGestureScopeImpl: onPress waits here for the release or cancel of its press.
package unnamed

class PressScope(host: PointerEvents?) {
    // 0 pressed, 1 released, 2 cancelled
    private var state = 0
    private val waiters = ArrayList<CancellableTask>()

    fun reset() {
        state = 0
    }

    fun release() = finish(1)

    fun cancel() = finish(2)

    // True once released, false once cancelled.
    fun tryAwaitRelease(cont: Continuation): Any? = Coroutines.run(cont) {
        if (state == 0) Coroutines.park { waiters.add(it) }
        state == 1
    }

    private fun finish(s: Int) {
        state = s
        waiters.toList().also { waiters.clear() }.forEach { it.resumeWith(kotlin.Result.success(Unit)) }
    }
}
