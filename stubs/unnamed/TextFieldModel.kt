// Stand-in for Compose's LegacyTextFieldState: focus, layout staleness, coordinates and layout of a text field.
package unnamed

class TextFieldModel(@JvmField val textDelegate: TextDelegate) {
    @JvmField
    val hasFocus = MutableStateHolder(false)
    @JvmField
    var isLayoutStale = false
    @JvmField
    var coordinates: LayoutTarget? = null
    @JvmField
    var layout: TextLayoutProxy? = null

    fun layoutCoordinates() = coordinates

    fun layoutResult() = layout
}
