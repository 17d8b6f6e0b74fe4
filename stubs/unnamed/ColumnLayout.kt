// Stand-in for Compose's columnMeasurePolicy.
package unnamed

object ColumnLayout {
    /**
     * A new policy is built on each call and composer and changed are ignored, whereas Compose
     * remembers the policy.
     */
    fun measurePolicy(arrangement: Spacing, alignment: Any, composer: Composer, changed: Int): Any = LinePolicy(true, arrangement.space, alignment)
}
