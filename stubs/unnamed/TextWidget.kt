// Stand-in for Material 3's Text: a text node; the defaults mask decides whether the colour comes from the style.
package unnamed

object TextWidget {
    fun text(
        text: String, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, letterSpacing: Long, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle, composer: Composer, changed: Int, defaults: Int,
    ) {
        val n = ViewNode.leaf(composer, ViewNode.TEXT, text)
        n.color = if (defaults and 4 != 0) style.color else color
        // The fontSize argument is ignored; Material 3's Text uses it when specified.
        n.size = style.fontSize
    }

    // A line in the theme's body (or title) style.
    fun line(text: String, composer: Composer, title: Boolean = false) {
        val styles = composer.consume(TypographyLocals.localTypography) as TypographyStyles
        text(text, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, if (title) styles.titleStyle else styles.bodyStyle, composer, 0, 65534)
    }
}
