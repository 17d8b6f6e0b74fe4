// Stand-in for Compose's MonotonicFrameClock and its lookup in a coroutine context.
package unnamed

object ContextHelpers {
    fun frameClock(context: kotlin.coroutines.CoroutineContext) =
        context[FrameClock] ?: throw IllegalStateException("A MonotonicFrameClock is not available in this CoroutineContext.")

    /** Suspends until the next frame, calls onFrame(frameTimeNanos) and resumes with its result. */
    interface FrameClock : kotlin.coroutines.CoroutineContext.Element {
        fun awaitFrame(onFrame: (Long) -> Any?, continuation: Continuation): Any?

        override val key: kotlin.coroutines.CoroutineContext.Key<*> get() = Key

        companion object Key : kotlin.coroutines.CoroutineContext.Key<FrameClock>
    }
}
