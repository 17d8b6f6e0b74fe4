// Stand-in for Compose's IntRect.
package unnamed

data class IntBounds(val left: Int, val top: Int, val right: Int, val bottom: Int)
