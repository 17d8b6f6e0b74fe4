// Stand-in for Compose's resolveDefaults(style, layoutDirection).
package unnamed

object Styles {
    fun resolve(style: TextStyle?, key: Direction?) = if (style == null || key == null) style else TextStyles.resolveDefaults(style, key)
}
