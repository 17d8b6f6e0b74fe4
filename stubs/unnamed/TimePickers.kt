// Stand-in for Material 3's TimePicker: an hour field and a minute field bound to the state.
package unnamed

object TimePickers {
    val pickerWidth = 328f

    fun timePicker(flags: Int, composer: Composer, modifier: Any?, colors: Any?, state: TimePickerState) {
        ViewNode.open(composer, ViewNode.LAYOUT).vertical = false
        field(composer, state.hour, 23) { state.hour = it }
        ViewNode.leaf(composer, ViewNode.TEXT, ":")
        field(composer, state.minute, 59) { state.minute = it }
        ViewNode.close(composer)
    }

    private fun field(composer: Composer, value: Int, max: Int, set: (Int) -> Any?) {
        val n = ViewNode.open(composer, ViewNode.EDIT)
        n.text = value.toString()
        n.onText = Function1 { t -> (t as String).toIntOrNull()?.takeIf { it in 0..max }?.let(set) }
        ViewNode.close(composer)
    }
}
