// Stand-in for kotlinx.coroutines' NO_VALUE symbol and Compose's IntRect-to-android.graphics.Rect conversion.
package unnamed

object InteropHelpers {
    val NO_VALUE = Any()

    fun toAndroidRect(bounds: IntBounds?) = android.graphics.Rect(bounds!!.left, bounds.top, bounds.right, bounds.bottom)
}
