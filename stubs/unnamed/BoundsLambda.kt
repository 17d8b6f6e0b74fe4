// Stand-in for bringChildIntoView's bounds lambda: the child's rect in the scroll container's coordinates, recomputed on each call.
package unnamed

class BoundsLambda(private val node: ScrollContainerNode, private val target: LayoutTarget, private val source: BoundsSource) : () -> Bounds? {
    override fun invoke(): Bounds? {
        val r = source.invoke() ?: return null
        val a = target.localToRoot(0)
        val b = node.coordinates.localToRoot(0)
        val dx = Offsets.x(a) - Offsets.x(b)
        val dy = Offsets.y(a) - Offsets.y(b)
        return Bounds(r.left + dx, r.top + dy, r.right + dx, r.bottom + dy)
    }
}
