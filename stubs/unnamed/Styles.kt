// Stand-in for Compose's resolveDefaults(style, layoutDirection).
package unnamed

object Styles {
    fun resolve(style: TextStyleValue?, key: LayoutKey?) = if (style == null || key == null) style else TextStyles.resolveDefaults(style, key)
}
