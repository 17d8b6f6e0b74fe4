// Stand-in for Compose's Offset as a packed Long.
package unnamed

/** Two floats packed in one Long: x in the high 32 bits, y in the low 32 (raw float bits). */
object Offsets {
    fun of(x: Float, y: Float) = PackedPairs.of(x, y)

    fun x(packed: Long) = Float.fromBits((packed shr 32).toInt())

    fun y(packed: Long) = Float.fromBits(packed.toInt())
}
