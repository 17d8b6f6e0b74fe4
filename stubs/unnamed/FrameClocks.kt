// Stand-in for Compose's MonotonicFrameClock lookup in a coroutine context.
package unnamed

object FrameClocks {
    fun frameClockOf(context: kotlin.coroutines.CoroutineContext) = ContextHelpers.frameClock(context)
}
