package unnamed

import java.util.Calendar

/** Passes the selection, the delay (from the hour and minute fields, or until the picked time of day) and the note. */
class SubmitAction(
    @JvmField val selection: MutableValue, @JvmField val picker: TimePickerState, @JvmField val onSubmit: ScheduleCallback,
    @JvmField val mode: MutableValue, @JvmField val hours: MutableValue, @JvmField val minutes: MutableValue, @JvmField val note: MutableValue,
) : Callback {
    override fun invoke(): Any? {
        val now = System.currentTimeMillis()
        val delay = if (mode.value == ScheduleMode.DURATION) {
            ((hours.value as String).toIntOrNull() ?: 0) * 3_600_000L + ((minutes.value as String).toIntOrNull() ?: 0) * 60_000L
        } else {
            val at = Calendar.getInstance()
            at.timeInMillis = now
            // The date is today's, from now. Only the time of day is replaced.
            at.set(Calendar.HOUR_OF_DAY, picker.hour)
            at.set(Calendar.MINUTE, picker.minute)
            at.set(Calendar.SECOND, 0)
            at.set(Calendar.MILLISECOND, 0)
            // A time not after now is tomorrow's.
            if (at.timeInMillis <= now) at.add(Calendar.DAY_OF_MONTH, 1)
            at.timeInMillis - now
        }
        @Suppress("UNCHECKED_CAST")
        onSubmit.invoke(selection.value as Set<Any?>, delay, note.value as String)
        return Unit
    }
}
