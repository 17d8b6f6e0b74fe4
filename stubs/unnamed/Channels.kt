// Stand-in for kotlinx.coroutines' Channel() factory (unbounded, suspending, no undelivered handler).
package unnamed

object Channels {
    /**
     * Capacity and onUndelivered are ignored here, unlike kotlinx.coroutines, where capacity sets
     * the buffer and onUndelivered receives dropped elements.
     */
    fun create(capacity: Int, defaultsMask: Int, onUndelivered: Any?) = MessageChannel()
}
