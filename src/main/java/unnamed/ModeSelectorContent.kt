package unnamed

/** Kind 4: one segmented button per schedule mode; the current mode is selected and a click selects another. */
class ModeSelectorContent(kind: Int, @JvmField val mode: MutableValue) : ContentLambda(3, kind) {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        // Entry order fixes each button's ordinal position.
        for (entry in ScheduleMode.entries) {
            val select: Callback = { mode.value = entry }
            SegmentedButtons.segmentedButton(mode.value == entry, select, entry.ordinal, StringResources.named(entry.label, composer), composer)
        }
        return Unit
    }
}
