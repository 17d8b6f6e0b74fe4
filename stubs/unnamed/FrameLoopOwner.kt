// Stand-in for a Compose owner whose pending task is handled one frame after each signal.
package unnamed

class FrameLoopOwner(@JvmField val signals: MessageChannel?) {
    @JvmField var pendingTask: Any? = null
}
