// Stand-in for Compose's TextActionModeCallback: the toolbar rect and its offered actions.
package unnamed

class ToolbarCallback {
    @JvmField
    var rect = Bounds.ZERO
    @JvmField
    var onCopy: SelectionAction? = null
    @JvmField
    var onCut: SelectionAction? = null
    @JvmField
    var onPaste: SelectionAction? = null
    @JvmField
    var onSelectAll: SelectionAction? = null
    @JvmField
    var onAutofill: SelectionAction? = null
}
