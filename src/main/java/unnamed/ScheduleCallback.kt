package unnamed

/** Schedules the selected tasks after delayMillis, with a note. */
fun interface ScheduleCallback {
    /**
     * delayMillis is 0 or more for both schedule modes.
     */
    fun invoke(selection: Set<Any?>, delayMillis: Long, note: String)
}
