package unnamed

/** StatisticsPanel's saveable states: kind 7 the schedule mode, kinds 8-10 the hours, minutes and note texts. */
class StateFactory(@JvmField val kind: Int) : Callback {
    /**
     * Kind 7 starts at DURATION; every other kind starts with empty text.
     */
    override fun invoke(): Any? = Utils.mutableStateOf(if (kind == 7) ScheduleMode.DURATION else "")
}
