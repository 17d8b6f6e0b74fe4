// Stand-in for kotlinx.coroutines' FlowCollector.
package unnamed

interface ValueSink {
    fun emit(value: Any?, cont: Continuation): Any?
}
