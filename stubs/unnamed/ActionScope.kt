// Stand-in for Compose's ScrollScope.
package unnamed

fun interface ActionScope {
    fun scrollBy(pixels: Float): Float
}
