// Stand-in for a caller's reaction to one new state value.
package unnamed

fun interface ValueHandler {
    fun onValue(value: Any?, scope: CoroutineScope)
}
