// Stand-in for kotlinx.coroutines' buffered Channel.
package unnamed

import java.util.concurrent.CancellationException

class ChannelBuffer(private val capacity: Int) : ReceivableChannel {
    private val items = ArrayDeque<Any?>()
    private var closed = false
    private var failure: CancellationException? = null
    private var waiter: CancellableTask? = null

    fun trySend(element: Any?): Boolean {
        synchronized(this) { if (closed || items.size >= capacity) return false; items.add(element) }
        wake()
        return true
    }

    fun close() {
        synchronized(this) { closed = true }
        wake()
    }

    override fun cancel(cause: CancellationException?) {
        // With a null cause, a later poll just sees a closed channel. kotlinx instead makes
        // receive throw a CancellationException after any cancel.
        synchronized(this) { items.clear(); closed = true; failure = cause }
        wake()
    }

    private fun wake() = synchronized(this) { waiter.also { waiter = null } }?.resumeWith(kotlin.Result.success(Unit))

    // The next element, or this channel itself once it is closed and empty; a cancel cause is thrown.
    internal suspend fun poll(): Any? {
        while (true) {
            synchronized(this) {
                if (items.isNotEmpty()) return items.removeFirst()
                failure?.let { throw it }
                if (closed) return this
            }
            Coroutines.park {
                synchronized(this) { waiter = it }
                if (synchronized(this) { items.isNotEmpty() || closed }) wake()
            }
        }
    }
}
