// Stand-in for Compose's resolveDefaults(style, layoutDirection) as MinLinesConstrainer calls it.
package unnamed

object TextStyles {
    /**
     * Fills the unspecified fields with their defaults (black, 14 sp, weight 400) and resolves the text direction from
     * the layout direction: unspecified (0) or Content (3) become ContentOrLtr (4) or ContentOrRtl (5). A style with
     * nothing left to fill comes back as is.
     */
    fun resolveDefaults(style: TextStyle, direction: Direction): TextStyle {
        val textDirection = if (style.textDirection == 0 || style.textDirection == 3) {
            if (direction == Direction.Ltr) 4 else 5
        } else {
            style.textDirection
        }
        val resolved = TextStyle(
            if (style.color == 0L) 0xFF000000L shl 32 else style.color,
            if (style.fontSize.isNaN()) 14f else style.fontSize,
            if (style.fontWeight == 0) 400 else style.fontWeight,
            style.lineHeight,
            textDirection,
        )
        return if (resolved == style) style else resolved
    }
}
