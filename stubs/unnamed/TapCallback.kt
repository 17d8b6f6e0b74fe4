// Stand-in for detectTapGestures' onTap listener (the up position, packed).
package unnamed

fun interface TapCallback {
    fun invoke(position: Long)
}
