// Stand-in for Compose's OffsetMapping (original to transformed text offsets).
package unnamed

fun interface OffsetMapping {
    fun originalToTransformed(offset: Int): Int
}
