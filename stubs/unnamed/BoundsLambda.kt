// Stand-in for bringChildIntoView's bounds lambda: the child's rect in the scroll container's coordinates, recomputed on each call.
package unnamed

class BoundsLambda(private val node: ScrollContainerNode, private val target: LayoutTarget, private val source: BoundsSource) : () -> Bounds? {
    override fun invoke(): Bounds? {
        val r = source.invoke() ?: return null
        val a = target.localToRoot(0)
        val b = node.coordinates.localToRoot(0)
        val dx = Float.fromBits((a shr 32).toInt()) - Float.fromBits((b shr 32).toInt())
        val dy = Float.fromBits(a.toInt()) - Float.fromBits(b.toInt())
        return Bounds(r.left + dx, r.top + dy, r.right + dx, r.bottom + dy)
    }
}
