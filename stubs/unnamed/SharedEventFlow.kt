// Stand-in for kotlinx.coroutines' MutableSharedFlow (hot; collectors run until cancelled).
package unnamed

class SharedEventFlow {
    private val subscribers = java.util.concurrent.CopyOnWriteArrayList<ValueSink>()

    fun emit(value: Any?, cont: Continuation): Any? = Coroutines.run(cont) {
        for (s in subscribers) Coroutines.await { s.emit(value, it) }
        Unit
    }

    companion object {
        @JvmStatic
        fun collect(flow: SharedEventFlow, collector: ValueSink, cont: Continuation): Any? = Coroutines.run(cont) {
            flow.subscribers.add(collector)
            try {
                Coroutines.park { }
            } finally {
                flow.subscribers.remove(collector)
            }
        }
    }
}
