// Stand-in for Compose's TextFieldSelectionManager.
package unnamed

class SelectionManager(@JvmField var fieldValue: FieldValue) {
    @JvmField
    var enabled = true
    @JvmField
    var editable = true
    @JvmField
    var textState: TextFieldModel? = null
    @JvmField
    var clipboard: AndroidClipboard? = null
    @JvmField
    var textToolbar: PlatformSelectionToolbar? = null
    @JvmField
    var offsetMapping = OffsetMapping { it }

    fun isEnabled() = enabled

    fun isEditable() = editable

    fun value() = fieldValue

    fun updateValue(value: FieldValue) {
        fieldValue = value
    }

    // The start or end handle: the bottom-left of its caret in layout-local coordinates, packed.
    fun handlePosition(isStart: Boolean): Long {
        val s = value().selection
        val r = textState?.layoutResult()?.paragraphs?.cursorRect(offsetMapping.originalToTransformed((if (isStart) s shr 32 else s).toInt())) ?: Bounds.ZERO
        return Offsets.of(r.left, r.bottom)
    }
}
