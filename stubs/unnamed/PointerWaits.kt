// Stand-in for Compose's awaitFirstDown and waitForUpOrCancellation.
package unnamed

object PointerWaits {
    /** The first change of an event where all went down; mode 1 waits on Initial for an unconsumed down, 2 on Main. */
    fun awaitDown(events: PointerEvents?, continuation: Continuation, mode: Int) =
        Wait(events!!, if (mode == 1) EventPass.Initial else EventPass.Main, continuation) { c ->
            if (c.all { it.pressed && !it.previousPressed && (mode != 1 || !it.consumed) }) c[0] else SuspendMarker.COROUTINE_SUSPENDED
        }.invokeSuspend(null)

    /** The first change once all are released, or null as soon as one is consumed. */
    fun awaitRelease(events: PointerEvents?, pass: EventPass, continuation: Continuation) =
        Wait(events!!, pass, continuation) { c ->
            if (c.any { it.consumed }) null else if (c.none { it.pressed }) c[0] else SuspendMarker.COROUTINE_SUSPENDED
        }.invokeSuspend(null)

    private class Wait(
        val events: PointerEvents,
        val pass: EventPass,
        completion: Continuation,
        val test: (List<PointerChangeData>) -> Any?
    ) : SuspendLambda(completion) {
        override fun invokeSuspend(result: Any?): Any? {
            var r = result
            while (true) {
                Results.throwOnFailure(r)
                if (r is PointerEventBatch) test(r.changes).let { if (it !== SuspendMarker.COROUTINE_SUSPENDED) return it }
                r = events.awaitEvent(pass, this)
                if (r === SuspendMarker.COROUTINE_SUSPENDED) return r
            }
        }
    }
}
