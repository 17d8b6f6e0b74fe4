package unnamed

/** Kind 1: re-runs ExpandableSection with its arguments; bit 1 forces the run. */
class SectionRestart(@JvmField val isExpanded: Boolean, @JvmField val onExpandChange: Callback, @JvmField val changedFlags: Int, kind: Int) :
    Function2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ExpandableSection(isExpanded, onExpandChange, composer as Composer, changedFlags or 1)
        return Unit
    }
}
