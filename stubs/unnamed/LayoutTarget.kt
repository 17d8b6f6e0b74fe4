// Stand-in for Compose's LayoutCoordinates: packed local points (x high, y low 32 bits) to root points.
package unnamed

fun interface LayoutTarget {
    fun localToRoot(local: Long): Long
}
