package unnamed

/** The dialog's confirm button: closes the dialog and calls onExpandChange. */
class ConfirmButtonContent(@JvmField val onExpandChange: Callback, @JvmField val dialogVisible: MutableValue) : ContentLambda(2, 0) {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The dialog closes before onExpandChange runs, so a click always leaves the dialog
        // hidden.
        val close: Callback = {
            dialogVisible.value = false
            onExpandChange()
        }
        ComposeKit.textButton(close, null, true, null, null, null, ComposableSingletons.confirmLabel, p1 as Composer, 0, 0)
        return Unit
    }
}
