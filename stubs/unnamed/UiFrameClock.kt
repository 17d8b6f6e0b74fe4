// Stand-in for Compose's AndroidUiFrameClock: frames come from the Choreographer of the thread that makes it (the main looper's).
package unnamed

import android.view.Choreographer

class UiFrameClock : ContextHelpers.FrameClock {
    private val choreographer = Choreographer.getInstance()

    // Calls onFrame with the next frame's time and resumes with its result; cancelling the wait removes the frame callback.
    override fun awaitFrame(onFrame: (Long) -> Any?, continuation: Continuation): Any? {
        val task = CancellableTask(1, continuation).apply { initCancellability() }
        val callback = Choreographer.FrameCallback { task.resumeWith(runCatching { onFrame(it) }) }
        task.invokeOnCancellation { choreographer.removeFrameCallback(callback) }
        choreographer.postFrameCallback(callback)
        return task.getResult()
    }
}
