// Stand-in for Compose's default BringIntoViewSpec: how far to scroll so that a child becomes visible.
package unnamed

import kotlin.math.abs

class BringIntoViewBehavior {
    fun calculateScrollDistance(offset: Float, size: Float, containerSize: Float): Float {
        val trailing = offset + size
        return when {
            offset >= 0f && trailing <= containerSize -> 0f
            offset < 0f && trailing > containerSize -> 0f
            abs(offset) < abs(trailing - containerSize) -> offset
            else -> trailing - containerSize
        }
    }
}
