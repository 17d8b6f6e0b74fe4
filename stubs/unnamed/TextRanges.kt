// Stand-in for Compose's TextRange helpers over a packed range (start high, end low 32 bits).
package unnamed

import kotlin.math.abs

object TextRanges {
    fun isCollapsed(range: Long) = (range shr 32).toInt() == range.toInt()

    fun length(range: Long) = abs(range.toInt() - (range shr 32).toInt())
}
