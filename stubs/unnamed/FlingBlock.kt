// Stand-in for the compiled launch block that runs the scroll node's fling with the packed velocity.
package unnamed

/** Kind 2: the node's fling with the packed velocity. */
class FlingBlock(private val node: ScrollNode, private val velocity: Long, completion: Continuation?, kind: Int) : Function2 {
    override fun invoke(p1: Any?, p2: Any?) = node.logic.doFlingAnimation(velocity, p2 as Continuation)
}
