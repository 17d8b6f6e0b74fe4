// Stand-in for OkHttp's Util: EMPTY_BYTE_ARRAY and toNonNegativeInt.
package unnamed

object HttpUtils {
    @JvmField
    val emptyBytes = ByteArray(0)

    /** The number clamped to 0..Int.MAX_VALUE, or defaultValue when value is null or not a number. */
    fun toNonNegativeInt(value: String?, defaultValue: Int): Int {
        val n = value?.toLongOrNull() ?: return defaultValue
        return n.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
    }
}
