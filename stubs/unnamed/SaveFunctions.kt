// Stand-in for TimePickerState's Saver save function: [hour, minute, is24Hour].
package unnamed

object SaveFunctions {
    val timePickerSave = Function2 { _, v -> (v as TimePickerState).run { listOf(hour, minute, is24Hour) } }
}
