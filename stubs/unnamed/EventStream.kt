// Stand-in for a hot stream of events that a collector follows until cancelled.
package unnamed

interface EventStream {
    fun collect(scope: CoroutineScope, collector: ValueSink, cont: Continuation): Any?
}
