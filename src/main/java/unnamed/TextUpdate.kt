package unnamed

/** Kinds 6 and 7 (hours, minutes) keep only the digits typed; kind 8 (note) keeps the text as typed. */
class TextUpdate(@JvmField val state: MutableValue, @JvmField val kind: Int) : Function1 {
    override fun invoke(text: Any?): Any? {
        // Only the note keeps text as typed. Every other kind keeps digits, so a pasted "1h30"
        // becomes "130".
        state.value = if (kind == 8) text else (text as String).filter(Char::isDigit)
        return Unit
    }
}
