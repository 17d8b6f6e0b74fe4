// Stand-in for kotlinx.coroutines' Flow (cold: emits its values into a collector).
package unnamed

interface SourceFlow {
    fun collect(collector: ValueSink, cont: Continuation): Any?
}
