// Stand-in for the hook called when an infinite-animation policy stops the infinite transition's frame loop.
package unnamed

object FramePolicy {
    fun onPolicyPresent() {}
}
