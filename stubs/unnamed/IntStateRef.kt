// Stand-in for Compose's mutableIntStateOf: one observable Int.
package unnamed

class IntStateRef(value: Int) {
    private val state = MutableStateHolder(value)

    fun intValue() = state.getValue() as Int

    fun setIntValue(value: Int) = state.setValue(value)
}
