// Stand-in for kotlinx.coroutines' unbounded Channel: a FIFO whose receive suspends while it is empty.
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class MessageChannel {
    private val queue = ArrayDeque<Any?>()
    private val receivers = ArrayDeque<Continuation>()

    fun trySend(element: Any?): Boolean {
        val receiver = synchronized(this) { receivers.removeFirstOrNull() ?: return queue.add(element) }
        receiver.resumeWith(kotlin.Result.success(element))
        return true
    }

    fun poll(): Any? = synchronized(this) { queue.removeFirstOrNull() }

    fun receive(continuation: Continuation): Any? {
        synchronized(this) {
            if (queue.isNotEmpty()) return queue.removeFirst()
            receivers.add(continuation)
        }
        // A cancelled receiver leaves the queue and resumes with the cancellation.
        continuation.context[JobHandle]?.invokeOnCancel {
            if (synchronized(this) { receivers.remove(continuation) }) continuation.resumeWith(kotlin.Result.failure(it))
        }
        return COROUTINE_SUSPENDED
    }
}
