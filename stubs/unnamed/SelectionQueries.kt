// Stand-in for the text field's "can paste" query.
package unnamed

object SelectionQueries {
    // Paste is available to an editable field whose clipboard holds text.
    fun compute(manager: SelectionManager, cont: Continuation): Any? =
        manager.isEditable() && manager.clipboard?.platform?.clipboardManager?.primaryClipDescription?.hasMimeType("text/*") == true
}
