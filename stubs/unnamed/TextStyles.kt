// Stand-in for Compose's resolveDefaults(style, layoutDirection) as MinLinesConstrainer calls it.
package unnamed

object TextStyles {
    // Fills unspecified fields (black, 14 sp, weight 400); text direction 0 or Content (3) becomes
    // ContentOrLtr (4) or ContentOrRtl (5) by the layout direction.
    fun resolveDefaults(style: TextStyle, direction: Direction): TextStyle {
        val textDirection = if (style.textDirection == 0 || style.textDirection == 3) {
            if (direction == Direction.Ltr) 4 else 5
        } else {
            style.textDirection
        }
        return TextStyle(
            if (style.color == 0L) 0xFF000000L shl 32 else style.color,
            if (style.fontSize.isNaN()) 14f else style.fontSize,
            if (style.fontWeight == 0) 400 else style.fontWeight,
            style.lineHeight,
            textDirection,
        )
    }
}
