// Stand-in for Compose's no-op frame callbacks (a loop that only waits for a frame).
package unnamed

object FrameActions {
    val onFrame: (Long) -> Any? = { Unit }
    val onIdleFrame: (Long) -> Any? = { Unit }
}
