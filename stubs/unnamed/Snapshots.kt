// Stand-in for the Compose snapshot system.
package unnamed

import java.util.concurrent.CopyOnWriteArrayList

object Snapshots {
    @JvmField val lock = Any()
    @JvmField var globalSnapshot = GlobalSnapshot()
    private val readers = ThreadLocal.withInitial { ArrayList<(Any) -> Any?>() }
    private val applyObservers = CopyOnWriteArrayList<(Set<Any?>) -> Any?>()
    private val writeObservers = CopyOnWriteArrayList<(Any) -> Any?>()

    /**
     * Only the innermost observeReads callback hears a read; Compose merges nested read observers,
     * so outer ones hear it too.
     */
    @JvmStatic
    fun recordRead(state: Any) = readers.get().lastOrNull()?.invoke(state)

    @JvmStatic
    fun recordWrite(state: Any) {
        synchronized(lock) { globalSnapshot.modified.add(state) }
        writeObservers.forEach { it(state) }
    }

    fun <T> observeReads(onRead: (Any) -> Any?, block: () -> T): T {
        val stack = readers.get()
        stack.add(onRead)
        try {
            return block()
        } finally {
            stack.removeAt(stack.size - 1)
        }
    }

    fun registerApplyObserver(observer: (Set<Any?>) -> Any?): () -> Any? =
        applyObservers.add(observer).let { { applyObservers.remove(observer) } }

    fun registerGlobalWriteObserver(observer: (Any) -> Any?): () -> Any? =
        writeObservers.add(observer).let { { writeObservers.remove(observer) } }

    @JvmStatic
    fun sendApplyNotifications() {
        val set = synchronized(lock) { globalSnapshot.modified.also { globalSnapshot = GlobalSnapshot() } }
        if (set.isNotEmpty()) applyObservers.forEach { it(set) }
    }
}
