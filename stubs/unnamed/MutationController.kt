// Stand-in for Compose's ScrollableState: a scroll position in [0, max], moved under a mutex.
package unnamed

class MutationController(private val max: Float) {
    @JvmField
    val isRunning = MutableStateHolder(false)
    @JvmField
    val mutex = SuspendMutex()
    @JvmField
    var position = 0f
    // Applies a delta clamped to the range and returns what it consumed.
    @JvmField
    val mutationScope = ActionScope { d -> val old = position; position = (old + d).coerceIn(0f, max); position - old }
}
