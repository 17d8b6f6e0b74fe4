// Stand-in for Compose's mutableLongStateOf: one observable Long.
package unnamed

class LongStateHolder(value: Long) {
    private val state = MutableStateHolder(value)

    fun currentValue() = state.getValue() as Long

    fun update(value: Long) = state.setValue(value)
}
