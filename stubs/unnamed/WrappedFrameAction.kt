// Stand-in for Compose's withFrameMillis adapter: passes the frame time in ms.
package unnamed

class WrappedFrameAction(private val action: (Long) -> Any?, kind: Int) : (Long) -> Any? {
    override fun invoke(frameTimeNanos: Long) = action(frameTimeNanos / 1_000_000L)
}
