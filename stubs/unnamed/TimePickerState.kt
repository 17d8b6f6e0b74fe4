// Stand-in for Material 3's TimePickerState: the picked hour and minute, observable.
package unnamed

class TimePickerState(initialHour: Int, initialMinute: Int, @JvmField val is24Hour: Boolean) {
    private val h = MutableStateHolder(initialHour)
    private val m = MutableStateHolder(initialMinute)
    var hour: Int
        get() = h.value as Int
        set(v) = h.setValue(v)
    var minute: Int
        get() = m.value as Int
        set(v) = m.setValue(v)
}
