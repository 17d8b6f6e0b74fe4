// Stand-in for the suspend bodies that MultiStateSuspendLambda runs in a scope: 0 a handler session, 2 a bring-into-view scroll.
package unnamed

import java.util.concurrent.CancellationException
import kotlin.math.abs

class ScopedLambda(a: Any?, private val b: Any?, private val c: Any?, private val d: Any?, completion: Continuation?, private val caseId: Int) :
    Function2 {
    override fun invoke(p1: Any?, p2: Any?): Any? = Coroutines.run(p2 as Continuation) {
        if (caseId == 0) {
            // The session opened from the config stays open until the scope is cancelled.
            val state = c as HandlerState
            state.session = (b as Function1).invoke(d)
            try {
                return@run Coroutines.park { }
            } finally {
                state.session = null
            }
        }
        // Scrolls by the distance that reveals the largest pending request that fits, starting from the smallest.
        val host = b as ContentInViewHost
        val horizontal = host.scrollingLogic.orientation == Orientation.Horizontal
        val size = (if (horizontal) host.viewportSize shr 32 else host.viewportSize).toInt().toFloat()
        val requests = host.pendingRequests.requests
        var reveal: Bounds? = null
        for (i in requests.size - 1 downTo 0) {
            val r = (requests.content[i] as BringRequest).bounds.invoke() ?: continue
            if (reveal != null && (if (horizontal) r.right - r.left else r.bottom - r.top) > size) break
            reveal = r
        }
        val delta = reveal?.let {
            if (horizontal) (c as BringIntoViewBehavior).calculateScrollDistance(it.left, it.right - it.left, size)
            else (c as BringIntoViewBehavior).calculateScrollDistance(it.top, it.bottom - it.top, size)
        } ?: 0f
        val consumed = (p1 as ActionScope).scrollBy(delta)
        if (abs(consumed) < abs(delta)) {
            val e = CancellationException("Scroll animation cancelled because scroll was not consumed ($consumed < $delta)")
            (d as JobHandle?)?.cancel(e)
            throw e
        }
        Unit
    }
}
