// Stand-in for the mouse-wheel scroll logic's tryReceive().getOrNull() lambda: the next queued delta, or null.
package unnamed

class PendingSupplier(kind: Int, private val channel: MessageChannel?) {
    /** The next queued delta, or null. */
    fun get() = channel?.poll()
}
