// Stand-in for Material 3's AlertDialog: a dialog node holding the title, the text and a row of the two buttons.
package unnamed

object Dialogs {
    fun alertDialog(
        onDismissRequest: Callback, confirmButton: LambdaHolder, modifier: Any?, dismissButton: LambdaHolder?, title: LambdaHolder?,
        text: LambdaHolder?, shape: Any?, containerColor: Long, iconContentColor: Long, titleContentColor: Long, textContentColor: Long,
        properties: Any?, composer: Composer, changed: Int,
    ) {
        // Ignores shape, colours and properties, unlike Material 3.
        ViewNode.open(composer, ViewNode.DIALOG).onClick = onDismissRequest
        title?.invoke(composer, 0)
        text?.invoke(composer, 0)
        ViewNode.open(composer, ViewNode.LAYOUT).vertical = false
        dismissButton?.invoke(composer, 0)
        confirmButton.invoke(composer, 0)
        ViewNode.close(composer)
        ViewNode.close(composer)
    }
}
