// Stand-in for Compose's SuspendingPointerInputModifierNode: runs its handler and dispatches events to it by pass.
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class PointerInputNode(val handler: PointerInputEventHandler, private val context: kotlin.coroutines.CoroutineContext) : PointerEvents {
    private val waiting = HashMap<EventPass, ArrayList<Continuation>>()
    var job: LaunchedCoroutine? = null
        private set

    override fun awaitEvent(pass: EventPass, continuation: Continuation): Any? {
        waiting.getOrPut(pass) { ArrayList() }.add(continuation)
        return COROUTINE_SUSPENDED
    }

    /** Starts the handler on the first event; then each pass, in order, resumes the waiters it had. */
    fun dispatch(event: PointerEventBatch) {
        if (job == null) job = LaunchedCoroutine.launch(context, CoroutineTask(this, null, 8))
        // All passes run in one call; Compose delivers each separately.
        for (pass in EventPass.values()) waiting.remove(pass)?.forEach { it.resumeWith(kotlin.Result.success(event)) }
    }
}
