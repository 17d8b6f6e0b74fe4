package unnamed

/** How StatisticsPanel takes the delay: hours and minutes from now, or a time of day; label is the mode's name. */
enum class ScheduleMode(@JvmField val label: String) {
    /**
     * DURATION comes first and is the starting mode (StateFactory kind 7).
     */
    DURATION("mode_duration"),
    TIME_OF_DAY("mode_time_of_day"),
}
