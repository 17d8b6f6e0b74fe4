// Stand-in for okio's AsyncTimeout watchdog queue: node, head, lock, condition and idle timeout.
package unnamed

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

// A node of the watchdog's timeout queue. head is a sentinel whose next list is sorted by timeoutAt; callers of
// awaitTimeout hold lock.
class TimeoutNode {
    @JvmField var next: TimeoutNode? = null
    // The absolute System.nanoTime() deadline.
    @JvmField var timeoutAt = 0L

    companion object {
        @JvmField val head: TimeoutNode? = TimeoutNode()
        @JvmField val lock = ReentrantLock()
        @JvmField val condition: Condition = lock.newCondition()
        // How long an empty queue is waited on before it counts as idle.
        @JvmField val idleTimeoutMillis = 60_000L
        @JvmField val idleTimeoutNanos = TimeUnit.MILLISECONDS.toNanos(idleTimeoutMillis)
    }
}
