// Stand-in for Material 3's LocalTypography; its default is the theme's typography.
package unnamed

object TypographyLocals {
    private val styles = TypographyStyles(
        TextStyle(0L, 22f, 500, Float.NaN, 0), TextStyle(0L, 16f, 400, Float.NaN, 0), TextStyle(0L, 12f, 500, Float.NaN, 0),
    )
    val localTypography = { styles }
}
