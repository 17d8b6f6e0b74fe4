package unnamed

/** The picker starts at the given time, on a 24-hour dial like TimeDisplay's "HH:mm". */
class TimePickerStateFactory(@JvmField val hour: Int, @JvmField val minute: Int) : Callback {
    /**
     * true selects the 24-hour dial.
     */
    override fun invoke(): Any? = TimePickerState(hour, minute, true)
}
