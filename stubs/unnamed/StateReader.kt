// Stand-in for Compose's State (a readable value).
package unnamed

fun interface StateReader {
    fun getValue(): Any?
}
