// Stand-in for Compose's rowMeasurePolicy.
package unnamed

object RowLayout {
    /**
     * Composer and changed are ignored, so nothing is remembered, unlike rowMeasurePolicy.
     */
    fun measurePolicy(arrangement: Spacing, alignment: Any, composer: Composer, changed: Int): Any = LinePolicy(false, arrangement.space, alignment)
}
