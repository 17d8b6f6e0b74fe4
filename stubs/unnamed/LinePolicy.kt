// Stand-in for Compose's RowColumnMeasurePolicy: direction, spacing (dp) and cross-axis alignment.
package unnamed

data class LinePolicy(@JvmField val vertical: Boolean, @JvmField val space: Float, @JvmField val alignment: Any)
