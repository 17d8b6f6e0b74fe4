package unnamed

/** Kind 3: the snackbar host, showing the current message if there is one. */
class SnackbarContent(kind: Int, @JvmField val state: SnackbarState) : ContentLambda(2, kind) {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val message = state.currentMessage
        // The key differs with and without a message, so a message appearing or going away
        // replaces the group.
        composer.startReplaceGroup(if (message == null) 0 else 1)
        // A message with null text shows an empty line.
        if (message != null) TextWidget.line(message.text.orEmpty(), composer)
        composer.end(false)
        return Unit
    }
}
