// Stand-in for Compose's LazyListState: scroll position, prefetch bookkeeping and remeasure hook of a lazy list.
package unnamed

class ListScrollState(index: Int, offset: Int) {
    val position = Position(index, offset)
    val prefetchState = androidx.compose.foundation.lazy.layout.b()
    var remeasurement: Remeasurement? = null

    class Position(index: Int, offset: Int) {
        val indexState = IntStateRef(index)
        val offsetState = IntStateRef(offset)
        var lastKnownKey: Any? = null

        fun update(index: Int, offset: Int) {
            indexState.setIntValue(index)
            offsetState.setIntValue(offset)
        }
    }

    fun interface Remeasurement {
        fun forceRemeasure()
    }
}
