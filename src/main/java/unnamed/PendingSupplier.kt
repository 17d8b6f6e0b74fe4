package unnamed

class PendingSupplier(kind: Int, private val channel: MessageChannel?) {
    /** The next queued delta, or null. */
    fun get() = channel?.poll()
}
