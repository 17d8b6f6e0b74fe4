// Stand-in for Compose's ScrollScope handed to a scroll block.
package unnamed

class ScrollRequest(@JvmField val logic: ScrollLogic) : ActionScope {
    override fun scrollBy(pixels: Float) = logic.dispatch(pixels)
}
