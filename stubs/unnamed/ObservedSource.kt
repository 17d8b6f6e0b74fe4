// Stand-in for a source whose value is read from snapshot state.
package unnamed

fun interface ObservedSource {
    fun readValue(): Any?
}
