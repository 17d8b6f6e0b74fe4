// Stand-in for TimePickerState's Saver restore function.
package unnamed

object RestoreFunctions {
    val timePickerRestore = Function1 { v -> (v as List<*>).let { TimePickerState(it[0] as Int, it[1] as Int, it[2] as Boolean) } }
}
