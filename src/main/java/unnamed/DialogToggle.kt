package unnamed

/** Kind 4 opens the dialog, kind 5 (the dismiss request) closes it. */
class DialogToggle(@JvmField val state: MutableValue, @JvmField val kind: Int) : Callback {
    override fun invoke(): Any? {
        // Any kind other than 4 closes the dialog, not only 5.
        state.value = kind == 4
        return Unit
    }
}
