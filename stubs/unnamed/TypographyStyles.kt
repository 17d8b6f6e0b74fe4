// Stand-in for Material 3's Typography: the title, body and label text styles.
package unnamed

class TypographyStyles(@JvmField val titleStyle: TextStyle, @JvmField val bodyStyle: TextStyle, @JvmField val labelStyle: TextStyle)
