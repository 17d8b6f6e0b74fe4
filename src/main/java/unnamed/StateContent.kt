package unnamed

/** Kind 1: the dialog's dismiss button, which closes it. Kind 2: the note field's supporting text, its length. */
class StateContent(@JvmField val state: MutableValue, kind: Int) : ContentLambda(2, kind) {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Any kind other than 1 is treated as the note field's length.
        if (kind == 1) {
            val close: Callback = { state.value = false }
            ComposeKit.textButton(close, null, true, null, null, null, ComposableSingletons.dismissLabel, composer, 0, 0)
        } else {
            TextWidget.line(StringResources.named("note_length", composer, (state.value as String).length), composer)
        }
        return Unit
    }
}
