// Stand-in for kotlinx.coroutines' MutableStateFlow (conflated, with its subscription count).
package unnamed

class SharedStateFlow(private var current: Any?) : SourceFlow, ValueSink {
    private val waiters = ArrayList<CancellableTask>()
    private var subscribers = 0
    private var counts: SharedStateFlow? = null

    fun getValue(): Any? {
        // Records a Compose snapshot read; kotlinx's StateFlow has no link to snapshots.
        Snapshots.recordRead(this)
        return current
    }

    // A null expected sets unconditionally; collectors hear only of a changed value.
    fun updateState(expected: Any?, newValue: Any?): Boolean {
        val wake = synchronized(this) {
            if (expected != null && expected != current) return false
            if (current == newValue) return true
            current = newValue
            waiters.toList().also { waiters.clear() }
        }
        // Records a snapshot write too, which kotlinx's StateFlow never does.
        Snapshots.recordWrite(this)
        wake.forEach { it.resumeWith(kotlin.Result.success(Unit)) }
        return true
    }

    fun subscriptionCount(): SourceFlow = counts ?: SharedStateFlow(subscribers).also { counts = it }

    override fun emit(value: Any?, cont: Continuation): Any? {
        updateState(null, value)
        return Unit
    }

    // Emits the current value, then each new one; ends only by cancellation.
    override fun collect(collector: ValueSink, cont: Continuation): Any? = Coroutines.run(cont) {
        var last: Any? = this
        subscribe(1)
        try {
            while (true) {
                val v = current
                if (v != last) {
                    last = v
                    Coroutines.await { collector.emit(v, it) }
                } else Coroutines.park { t ->
                    synchronized(this) { if (current == last) waiters.add(t) else null } ?: t.resumeWith(kotlin.Result.success(Unit))
                }
            }
        } finally {
            subscribe(-1)
        }
    }

    private fun subscribe(delta: Int) {
        subscribers += delta
        counts?.updateState(null, subscribers)
    }
}
