// Stand-in for Compose's awaitFirstDown and waitForUpOrCancellation.
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

object PointerWaits {
    /** The first change of an event where all went down; mode is the defaults mask: bit 1 waits for an unconsumed down, bit 2 on Main (else Initial). */
    fun awaitDown(events: PointerEvents?, continuation: Continuation, mode: Int) =
        wait(events!!, if (mode and 2 == 0) EventPass.Initial else EventPass.Main, continuation) { c ->
            if (c.all { it.pressed && !it.previousPressed && (mode and 1 == 0 || !it.consumed) }) c[0] else COROUTINE_SUSPENDED
        }

    /** The first change once all are released, or null as soon as one is consumed. */
    fun awaitRelease(events: PointerEvents?, pass: EventPass, continuation: Continuation) =
        wait(events!!, pass, continuation) { c ->
            if (c.any { it.consumed }) null else if (c.none { it.pressed }) c[0] else COROUTINE_SUSPENDED
        }

    // Takes events on the pass until test gives something other than the marker.
    private fun wait(events: PointerEvents, pass: EventPass, cont: Continuation, test: (List<PointerChangeData>) -> Any?) =
        Coroutines.run(cont) {
            var r: Any?
            do r = test((Coroutines.await { events.awaitEvent(pass, it) } as PointerEventBatch).changes)
            while (r === COROUTINE_SUSPENDED)
            r
        }
}
